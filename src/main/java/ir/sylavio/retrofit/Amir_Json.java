package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.gson.internal.LinkedHashTreeMap;
import com.google.gson.internal.LinkedTreeMap;

/**
 * Wraps one of two Gson map types. isTreeMap decides which field every method reads, and the other
 * field is ignored.
 */
@BA.ShortName("Amir_JsonMap")
public class Amir_Json {
    LinkedHashTreeMap<Object,Object> hashTreeMap;
    LinkedTreeMap<Object,Object> treeMap;
    public boolean isTreeMap=false;

    /**
     * Keeps the caller's map itself, so changes made on either side are visible to both.
     */
    public void Initialize3(LinkedTreeMap<Object,Object> jsonTreeMap){
        treeMap=jsonTreeMap;
        isTreeMap= true;
    }


    public void Initialize2(LinkedHashTreeMap<Object,Object> jsonHashTreeMap){
        hashTreeMap=jsonHashTreeMap;
        isTreeMap= false;
    }

    /**
     * Anything that is not a LinkedTreeMap is cast to LinkedHashTreeMap. Other map types therefore
     * fail with ClassCastException.
     */
    public void Initialize(Object json){
        if(json instanceof LinkedTreeMap){
            treeMap= (LinkedTreeMap<Object, Object>) json;
            isTreeMap= true;
        }
        else{
            hashTreeMap= (LinkedHashTreeMap<Object, Object>) json;
            isTreeMap= false;
        }
    }

    /**
     * Some Initialize call must come first. Until then the selected field is null, and every
     * method below throws NullPointerException.
     */
    public void Initialize4(boolean isTreeMap){
        if(isTreeMap){
            treeMap=new LinkedTreeMap<Object, Object>();
        }
        else {
            hashTreeMap=new LinkedHashTreeMap<Object, Object>();
        }
        this.isTreeMap=isTreeMap;
    }


    /**
     * Copies the entries into a new B4A Map. Later puts or removes on either map do not reach the
     * other, but the value objects are shared.
     */
    public Map GetMap(){
        Map map=new Map();
        map.Initialize();
        if(isTreeMap){
            for(java.util.Map.Entry<Object,Object> entry:treeMap.entrySet()){
                map.Put(entry.getKey(),entry.getValue());
            }
        }
        else {
            for(java.util.Map.Entry<Object,Object> entry:hashTreeMap.entrySet()){
                map.Put(entry.getKey(),entry.getValue());
            }
        }
        return map;
    }
    /**
     * Null when the wrapper is in hash-tree mode.
     */
    public LinkedTreeMap<Object,Object> getLinkedTreeMap(){
        return treeMap;
    }

    public LinkedHashTreeMap<Object,Object> getLinkedHashTreeMap(){
        return hashTreeMap;
    }

    public Object Get(Object key){
        return isTreeMap?treeMap.get(key):hashTreeMap.get(key);
    }

    public boolean Equals(Object other){
        return isTreeMap?treeMap.equals(other):hashTreeMap.equals(other);
    }

    /**
     * Both Gson maps order keys by natural ordering, so keys must be mutually Comparable.
     */
    public void Put(Object key,Object value){
        if (isTreeMap){
            treeMap.put(key, value);
        }
        else {
            hashTreeMap.put(key, value);
        }
    }

    public void PutAll(java.util.Map<Object,Object> value){
        if (isTreeMap){
            treeMap.putAll(value);
        }
        else {
            hashTreeMap.putAll(value);
        }
    }
    public Object Remove(Object key){
        return isTreeMap?treeMap.remove(key):hashTreeMap.remove(key);
    }
    public Object Remove2(Object key,Object value){
        // Boxed boolean: true only if key was mapped to exactly this value and was removed.
        return isTreeMap?treeMap.remove(key,value):hashTreeMap.remove(key,value);
    }
    /**
     * Replaces only when the current value equals oldValue.
     */
    public boolean Replace2(Object key, Object oldValue,Object newvalue){
        return isTreeMap?treeMap.replace(key,oldValue,newvalue):hashTreeMap.replace(key,oldValue,newvalue);
    }
    public Object Replace(Object key,Object value){
        // Never inserts. It returns the previous value, or null when the key is absent.
        return isTreeMap?treeMap.replace(key,value):hashTreeMap.replace(key,value);
    }

    public boolean ContainsKey(Object key){
        return isTreeMap?treeMap.containsKey(key):hashTreeMap.containsKey(key);
    }
    public boolean ContainsValue(Object value){
        return isTreeMap?treeMap.containsValue(value):hashTreeMap.containsValue(value);
    }
    public void Clear(){
        if (isTreeMap){
            treeMap.clear();
        }
        else {
            hashTreeMap.clear();
        }
    }

    public int getSize(){
        return isTreeMap?treeMap.size():hashTreeMap.size();
    }
    /**
     * Snapshot array in the map's iteration order. Later changes to the map do not alter it.
     */
    public Object[] getValues(){
        return isTreeMap?treeMap.values().toArray():
                hashTreeMap.values().toArray();
    }
    public Object[] getKeys(){
        return isTreeMap? treeMap.keySet().toArray():hashTreeMap.keySet().toArray();
    }
    public boolean getisEmpty(){
        return (isTreeMap? treeMap.isEmpty(): hashTreeMap.isEmpty());
    }

    public Object GetOrDefault(Object key, Object defaultValue){
        return (isTreeMap? treeMap.getOrDefault(key, defaultValue): hashTreeMap.getOrDefault(key, defaultValue));
    }

}
