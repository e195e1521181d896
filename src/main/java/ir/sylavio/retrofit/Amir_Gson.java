package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

@BA.ShortName("Amir_json")
public class Amir_Gson {
    /**
     * Null until Initialize or Initialize2 runs. Every method that uses it fails before then.
     */
    public Gson GSON;

    public void Initialize(){
        GSON= new Gson();
    }
    public void Initialize2(Amir_JsonBuilder builder){
        GSON=builder.gsonBuilder.create();
    }

    public String toJson(Object obj){
        return GSON.toJson(obj);
    }
    public Object fromJson(String json){
        return GSON.fromJson(json, Object.class);
    }
    /**
     * The string is serialized rather than parsed, so this yields the class of a JSON primitive,
     * not of the parsed structure.
     */
    public Class toJsonTree(String json){
        return GSON.toJsonTree(json).getClass();
    }
    public Object toJsonTree2(Object object,String getjsonAs) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException{
        // getjsonAs is the suffix after "getAs". For example, "String" calls getAsString and "Int"
        // calls getAsInt.
        return callGetter("getAs"+getjsonAs,GSON.toJsonTree(object));
    }

    /**
     * Takes the first public method with exactly this name and calls it with no arguments. An
     * unknown name returns null. Errors thrown by the getter arrive wrapped in
     * InvocationTargetException.
     */
    private Object callGetter(String name,JsonElement jsonElement) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException{
        Method getter= null;
        for(Method method:jsonElement.getClass().getMethods()){
            if(method.getName().equals(name)){
                getter = method;
                break;
            }
        }
        if (getter!=null){
            return getter.invoke(jsonElement);
        }
        return null;
    }
    public boolean isJsonArray(String json){
        JsonParser parser = new JsonParser();
        // Malformed input throws instead of returning false.
        JsonElement jsonElement= parser.parse(json);
        return jsonElement.isJsonArray();
    }
    public boolean isJsonNull(String json){
        JsonParser parser = new JsonParser();
        JsonElement jsonElement= parser.parse(json);
        return jsonElement.isJsonNull();
    }
    public boolean isJsonObject(String json){
        JsonParser parser = new JsonParser();
        JsonElement jsonElement= parser.parse(json);
        return jsonElement.isJsonObject();
    }
    public boolean isJsonPrimitive(String json){
        JsonParser parser = new JsonParser();
        JsonElement jsonElement= parser.parse(json);
        return jsonElement.isJsonPrimitive();
    }
    public Object fromJsonTree2(String Json,String getjsonAs) throws JsonSyntaxException, IllegalAccessException, IllegalArgumentException, InvocationTargetException{
        JsonParser parser = new JsonParser();
        return callGetter("getAs"+getjsonAs, parser.parse(Json));
    }
    public Object fromJsonTree(String Json, String getjsonAs) throws JsonSyntaxException, IllegalAccessException, IllegalArgumentException,InvocationTargetException{

        return callGetter("getAs"+getjsonAs, GSON.fromJson(Json, JsonElement.class));

    }
    public String JsonParserToString(String Json){
        JsonParser parser = new JsonParser();
        return parser.parse(Json).toString();
    }
    public <T> List<T> getAsList(String json){
        return (List) new Gson().fromJson(json,new TypeToken<T>(){}.getType());
    }




    public boolean isJSONValid(String jsonInString) {
        try {
            GSON.fromJson(jsonInString, Object.class);
            return true;
        } catch(JsonSyntaxException ex) {
            return false;
        }
    }

    public String isJSONValidMessage(String jsonInString) {
        try {
            GSON.fromJson(jsonInString, Object.class);
            return "OK";
        } catch(JsonSyntaxException ex) {
            return ex.getMessage();
        }
    }
    public boolean isJSONValid2(String jsonInString) {
        try {
            GSON.fromJson(jsonInString, Object.class);
            // The first parse rejects malformed text. The result must then be a top-level array or
            // object, so input such as 5 returns false.
            return isJsonArray(jsonInString) || isJsonObject(jsonInString);
        } catch(JsonSyntaxException ex) {
            return false;
        }
    }

    public boolean isJSONValid3(String jsonInString) {
        // Looks only at the first and last characters, with no parsing. "{]" passes, leading
        // whitespace fails and null throws.
        return (jsonInString.startsWith("{") || jsonInString.startsWith("["))
                &&
                (jsonInString.endsWith("}") || jsonInString.endsWith("]"));
    }


}
