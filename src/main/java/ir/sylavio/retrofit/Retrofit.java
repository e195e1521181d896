/*
 * Wraps a Novate HTTP client for B4A. Each request method fills an Amir_RetrofitRequest record,
 * subscribes a callback object, and turns the client's completion, result, error, progress and
 * download callbacks into B4A events named after the caller's event prefix. Callbacks first pass
 * through CallEvents, which updates the record and raises the builder-configured global and
 * CallAdapter events. They then pass through CallDone or CallDoneD for the single done-style
 * event, and last raise the request's own events. The static r holds the built client and is
 * shared by all instances, so Initialize or Initialize2 must run before any request.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

import com.google.gson.Gson;
import com.tamic.novate.AbsRequestInterceptor;
import com.tamic.novate.BaseHeaderInterceptor2;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.download.DownLoadCallBack;
import com.tamic.novate.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * The ShortName annotation gives the type name B4A code uses for this class.
 */
@BA.ShortName("Amir_Retrofit")
@BA.Version(2.5f)
@BA.Author("ExampleAuthor")
public class Retrofit {
    /**
     * Holds the B4A context from the last Initialize, Initialize2 or Release. CallEvents,
     * CallDone, CallDoneD and the request callbacks look up and raise events through it.
     * NewRequest is the exception: it raises its per-request events through its own argument.
     */
    BA ba;
    /**
     * The global event flags and prefixes are copied from the builder in Initialize. A false flag
     * suppresses the matching event in CallEvents or CallDownloadEvents, even when a handler with
     * that name exists.
     */
    public boolean ComEb=false;
    public boolean SucEb=false;
    public boolean ErrEb=false;
    public boolean SucDEb=false;
    /**
     * When true, CallDone and CallDoneD raise one _ondone or _ondownloaddone event per result, in
     * addition to the separate per-callback events.
     */
    public boolean Single;

    /**
     * When true, CallEvents asks CallAdapter for event names and argument arrays on every
     * callback, so CallAdapter must be set whenever this flag is.
     */
    public boolean CallAdapterE;
    public CallAdapter CallAdapter;

    private Builder builder;
    public Retrofit(){}
    public static String About(){return "ExampleAuthor";}
    /**
     * Prefixes for the global events. For example, ComE set to Api gives the handler name
     * api_complete, and SucE set to Api gives api_sucess.
     */
    public String ComE;
    public String SucE;
    public String ErrE;
    public String SucDE;
    /**
     * Each request method copies this into a local when it starts, so changing Sender afterwards
     * does not affect events of requests already in flight.
     */
    public Object Sender = null;
    /**
     * Release sets Tag to null; nothing else in this class reads it.
     */
    public Object Tag = "Amir_Retrofit";
    /**
     * Every Initialize, Initialize2 and Release on any instance replaces this value. All instances
     * and Amir_GetApiClass therefore read the most recently built client.
     */
    public static Novate r;
    /**
     * Holds the object returned by the last request method. Unsubscribe and isUnsubscribed use it
     * when passed null, and each later request overwrites it.
     */
    public Object LastRequest;
    /**
     * Set by DoInBackground to the latest Async. UnsubscribeAsync and isUnsubscribedAsync fall
     * back to it when passed null.
     */
    public Async myAsync;
    /**
     * Turned on by an Initialize whose builder enables the dispatcher. While true, request methods
     * record themselves in dispatcherMap.
     */
    public boolean isDispatcher = false;
    public Amir_RetrofitManager Dispatcher;
    /**
     * Maps a request's relative Url to its record, so a second request to the same Url replaces
     * the earlier entry. It is non-null only after an Initialize whose builder has isDispatcher
     * set.
     */
    public Map<String ,Amir_RetrofitRequest> dispatcherMap;
    public Map<String,Object> SetHeaders;

    /**
     * Copies the event settings from builder.novate. It then registers the runtime header interceptor
     * before builder.novate.build(), because an interceptor added after the build is not part of the
     * built client. The build result replaces the static r. So every instance, and
     * Amir_GetApiClass, uses the client from the most recent Initialize or Initialize2.
     */
    public void Initialize(BA ba,Builder builder) {
        this.ba = ba;
        this.ComE = builder.novate.ComE2;
        this.SucE = builder.novate.SucE2;
        this.ErrE = builder.novate.ErrE2;
        this.ComEb = builder.novate.ComEb2;
        this.ErrEb = builder.novate.ErrEb2;
        this.SucEb = builder.novate.SucEb2;
        this.SucDE = builder.novate.SucDE2;
        this.SucDEb = builder.novate.SucDEb2;
        // Single and the CallAdapter settings come from the same builder fields on every call.
        // Re-initializing with another builder can therefore switch the done events or the adapter
        // on or off.
        this.Single = builder.novate.SingleEvent;

        this.CallAdapterE = builder.novate.CallAdapterE;
        this.CallAdapter = builder.novate.CallAdapter;

        // Release initializes again with the same builder, whose client already has this instance's
        // header interceptor.
        if(builder.addHeaderRuntime && this.builder != builder){
            AbsRequestInterceptor.Type type;
            // Any builder type other than REMOVE or UPDATE, including null, selects ADD. Putting
            // the literal first keeps a null type from throwing.
            if("REMOVE".equals(builder.type)){
                type = AbsRequestInterceptor.Type.REMOVE;
            }else if("UPDATE".equals(builder.type)){
                type = AbsRequestInterceptor.Type.UPDATE;
            }else{
                type = AbsRequestInterceptor.Type.ADD;
            }
            builder.novate.addInterceptor(new BaseHeaderInterceptor2( this,type));
        }

        // A fresh map and manager are made on each such call, so records from requests started
        // earlier are no longer reachable through dispatcherMap.
        if(builder.isDispatcher){
            isDispatcher = true;
            this.dispatcherMap = new HashMap<>();
            this.Dispatcher = new Amir_RetrofitManager().Initialize(this);
        }
        // Saved so that NewBuilder and Release can reuse it. The header check above compares
        // against the value saved by the previous call.
        this.builder = builder;
        Retrofit.r = builder.novate.build();
    }


    /**
     * Updates the request record and raises the global and CallAdapter events for one callback.
     * Type selects the case: 1 is completion, 2 is success, 3 is an error raised on the calling
     * thread, and any other value is an error raised through raiseEventFromDifferentThread. req
     * may be null, as from NewRequest, and then only events are raised.
     */
    private void CallEvents(Amir_RetrofitRequest req, Object sender, String EV, String Message, Amir_ResponseBody rb, int Type){
        // Completion leaves the record's Type, Message and ResponseBody alone. A record that got
        // Type 2 and a body in onNext still has them after onCompleted; only the flags below
        // change.
        if(Type != 1 && req != null){
            req.Type = Type;
            req.EventName = EV;
            req.Sender = sender;
            // Success callers pass an empty message, which is stored as OK. Error cases store the
            // throwable's message as given.
            if(Type == 2){
                if(Message == ""){
                    req.Message = "OK";
                }else{
                    req.Message = Message;
                }
            }else{
                req.Message = Message;
            }
            req.ResponseBody = rb;
            req.EndTime = DateTime.getNow();
        }
        if(Type == 1){
            //ON COMPLETE
            if(req != null){
                req.IsComplete = true;
                req.IsRunning = false;
            }
            if(ComEb){
                // Example: ComE set to Api gives api_complete. The handler receives EV with its
                // original case, as passed by the request method.
                String sub = ComE.toLowerCase(BA.cul) + "_Complete".toLowerCase(BA.cul);
                if(ba.subExists(sub)){
                    ba.raiseEvent(sender,sub,EV);
                }
            }

            if(CallAdapterE){
                // The adapter's name array is indexed 0 for completion, 1 for success and 2 for
                // error. Example: EV Login with names Done, Next and Fail gives login_done here.
                // The adapter also supplies the argument array, and the event goes through
                // raiseEventFromDifferentThread.
                String sub = EV.toLowerCase(BA.cul)+"_".toLowerCase(BA.cul)+ CallAdapter.getEvents(sender,EV)[0].toLowerCase(BA.cul);
                if(ba.subExists(sub)){
                    Object[] Params = CallAdapter.onCompleted(sender,EV);
                    ba.raiseEventFromDifferentThread(sender, null, 0, sub, true,Params);
                }
            }
        }else if(Type==2){
            //ON SUCESS
            if(req != null){
                req.IsSuccess = true;
                req.IsRunning = false;
                req.IsComplete = true;
            }

            if(SucEb){
                // The suffix keeps the spelling _Sucess, so a prefix Api needs a handler named
                // api_sucess. That handler receives EV and the response wrapper.
                String sub = SucE.toLowerCase(BA.cul) + "_Sucess".toLowerCase(BA.cul);
                if(ba.subExists(sub)){
                    ba.raiseEvent(sender,sub,EV,rb);
                }
            }

            if(CallAdapterE){
                String sub = EV.toLowerCase(BA.cul)+"_".toLowerCase(BA.cul)+ CallAdapter.getEvents(sender,EV)[1].toLowerCase(BA.cul);
                if(ba.subExists(sub)){
                    Object[] Params = CallAdapter.onNext(sender,EV,rb);
                    ba.raiseEventFromDifferentThread(sender, null, 0, sub, true,Params);
                }
            }
        }
        else if(Type==3){
            //ON ERROR
            if(req != null){
                req.IsSuccess = false;
                req.IsRunning = false;
                req.IsComplete = true;
            }

            if(ErrEb){
                // Error type 3 raises the global error handler synchronously, with EV and the
                // message as its two arguments.
                String sub = ErrE.toLowerCase(BA.cul) + "_Error".toLowerCase(BA.cul);
                if(ba.subExists(sub)){
                    ba.raiseEvent(sender,sub,EV,Message);
                }
            }

            if(CallAdapterE){
                String sub = EV.toLowerCase(BA.cul)+"_".toLowerCase(BA.cul)+ CallAdapter.getEvents(sender,EV)[2].toLowerCase(BA.cul);
                if(ba.subExists(sub)){
                    Object[] Params = CallAdapter.onError(sender,EV,Message);
                    ba.raiseEventFromDifferentThread(sender, null, 0, sub, true,Params);
                }
            }
        }else{
            //AUTO HTTP ERROR
            if(req != null){
                req.IsSuccess = false;
                req.IsRunning = false;
                req.IsComplete = true;
            }

            // Type 4 and any other unknown value reach the same global handler name as type 3, but
            // through raiseEventFromDifferentThread. Both kinds of error therefore share one
            // handler.
            if(ErrEb){
                String sub = ErrE.toLowerCase(BA.cul) + "_Error".toLowerCase(BA.cul);
                if(ba.subExists(sub)){
                    ba.raiseEventFromDifferentThread(sender, null, 0, sub, true,new Object[]{EV,Message});
                }
            }

            if(CallAdapterE){
                String sub = EV.toLowerCase(BA.cul)+"_".toLowerCase(BA.cul)+ CallAdapter.getEvents(sender,EV)[2].toLowerCase(BA.cul);
                if(ba.subExists(sub)){
                    Object[] Params = CallAdapter.onError(sender,EV,Message);
                    ba.raiseEventFromDifferentThread(sender, null, 0, sub, true,Params);
                }
            }
        }
    }

    /**
     * Marks the record as a download result with Type 5 and a fresh download sub-record holding
     * the saved path, name and size, and clears ResponseBody. It leaves IsSuccess, IsRunning and
     * IsComplete alone; only CallEvents changes those.
     */
    private void CallDownloadEvents(Amir_RetrofitRequest req, Object sender, String EV, String Path, String Name,
                                    long Size, String StatusMessage){
        if(req != null){
            req.Type = 5;
            req.EventName = EV;
            req.Sender = sender;
            req.Message = StatusMessage;
            req.ResponseBody = null;
            req.EndTime = DateTime.getNow();
            req.NewDLR();
            req.Amir_RetrofitDownloadRequest.Name = Name;
            req.Amir_RetrofitDownloadRequest.Path = Path;
            req.Amir_RetrofitDownloadRequest.Size = Size;
        }
        if(SucDEb){
            // Example: SucDE set to Files gives files_downloadsucess. The handler gets EV, the
            // status message, the path, the name and the size.
            String sub = SucDE.toLowerCase(BA.cul) + "_DownloadSucess".toLowerCase(BA.cul);
            if(ba.subExists(sub)){
                ba.raiseEvent(sender,sub,EV,StatusMessage,Path,Name,Size);
            }
        }
    }

    /**
     * Raises EV_ondone only when Single is true and the handler exists. EV is already lower case
     * from the request method, and only the suffix is lowered here. On error no body exists, so a
     * text/plain body holding the message is built, giving the handler a non-null third argument
     * in both outcomes.
     */
    private void CallDone(Object Sender,String EV,boolean Status,String Message,Amir_ResponseBody rb){
        if(Single) {
            String sub = EV + "_onDone".toLowerCase(BA.cul);
            if (ba.subExists(sub)) {
                if(rb == null){
                    rb = new Amir_ResponseBody();
                    rb.InitializeR(ResponseBody.create(MediaType.parse("text/plain"), Message));
                }
                ba.raiseEventFromDifferentThread(Sender, null, 0, sub, true,new Object[]{Status,Message,rb});
            }
        }
    }

    /**
     * Download counterpart of CallDone, with the suffix _ondownloaddone. A failure passes empty
     * Dir and FileName and goes through raiseEventFromDifferentThread. Success is raised directly
     * with the saved path and name.
     */
    private void CallDoneD(Object Sender,String EV,boolean Status,String Message,String Dir,String FileName){
        if(Single) {
            String sub = EV + "_onDownloadDone".toLowerCase(BA.cul);
            if (ba.subExists(sub)) {
                if(!Status){
                    ba.raiseEventFromDifferentThread(Sender, null, 0, sub, true,new Object[]{Status,Message,Dir,FileName});
                }else{
                    ba.raiseEvent(Sender, sub, Status,Message,Dir,FileName);
                }
            }
        }
    }

    /**
     * Builds a new Builder holding only the base URL and replaces the shared client with it.
     * Unlike Initialize, it copies no event flags, adds no header interceptor and sets up no
     * dispatcher, so those fields keep their current values.
     */
    public void Initialize2(BA ba,String BASE_URL) {
        this.ba = ba;
        (this.builder = new Builder()).Initialize(ba).baseUrl(BASE_URL);
        Retrofit.r = builder.novate.build();
    }
    /**
     * Returns the builder saved by the last Initialize or Initialize2, or null before either has
     * run.
     */
    public Builder NewBuilder(){
        return builder;
    }
    /**
     * Each call returns a new wrapper. CookieManager and CacheManager read r when their methods
     * run, so they follow whichever client r holds at that time.
     */
    public CookieManager CookieManager(){return new CookieManager();}
    public CookieItem Cookie(Cookie item){return new CookieItem(item);}
    public CacheManager Cache(){return new CacheManager();}
    /**
     * Sends a request whose HTTP method is chosen by name and lowercased before it reaches the
     * client's Start. The callback is a plain rx Subscriber, so errors use CallEvents type 3, and
     * the per-request _onerror handler is raised synchronously with only the message.
     */
    public Amir_RetrofitRequest Start(String Method,String EV,String Url,Object Params){
        // The lowercased name forms each handler name; for example, EV Login gives login_onnext.
        // CallEvents gets EV unchanged and lowercases it itself for the adapter names.
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        // Url must resolve against the client's base URL, because a null resolve result would make
        // toString throw before any request starts. Example: with a base path ending in /v1/, Url
        // users gives /v1/users, while Url /users replaces the whole path.
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "Start";

        // The key is the relative Url, so two requests in flight to the same Url leave only the
        // later record in the map.
        if(isDispatcher){dispatcherMap.put(Url,Req);}

        Object R = r.Start(Url, Method.toLowerCase(),Params, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                // Completion goes through CallEvents type 1 before the request's own _oncompleted
                // handler is raised synchronously.
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onCompleted".toLowerCase(BA.cul));
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                // CallEvents runs first, so the record is already marked successful when CallDone
                // and the _onnext handler run.
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(Throwable e) {
                // Errors from this plain Subscriber use CallEvents type 3, so the global error
                // handler runs synchronously before the done event.
                CallEvents(Req,Sender,EV,e.getMessage(),null,3);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onError".toLowerCase(BA.cul),e.getMessage());
                }
            }
        });

        // The record and LastRequest both keep the returned subscription object, which Unsubscribe
        // later casts to Subscription.
        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * Posts a raw body object through the client's body call. Unlike the other request methods, it
     * does not add the record to dispatcherMap. Errors follow the plain Subscriber path with
     * CallEvents type 3.
     */
    public Amir_RetrofitRequest Body(String EV, String Url, Object String){
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "Body";

        Object R =  r.body(Url, String, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onCompleted".toLowerCase(BA.cul));
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,3);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onError".toLowerCase(BA.cul),e.getMessage());
                }
            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * A null parameter map becomes an empty one before the call. The callback is a Novate
     * BaseSubscriber, whose onError receives the library's own throwable. That path uses
     * CallEvents type 4 and raises _onerror from a different thread with the message and the error
     * code.
     */
    public Amir_RetrofitRequest Delete(String EV, String Url, Map<String, Object> map){
        if(map==null){map = new HashMap();}
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "Delete";

        if(isDispatcher){dispatcherMap.put(Url,Req);}

        Object R = r.delete(Url, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onCompleted".toLowerCase(BA.cul));
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Type 4 routes the global error through raiseEventFromDifferentThread. The
                // per-request error below adds e.getCode() as a second argument.
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage(),e.getCode()});
                }
            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * Used by Download when no options are attached. The client's single-argument download call
     * picks the destination itself, so the path and name become known only in onSucess.
     */
    private Amir_RetrofitRequest Download1(String EV, final String Url) {
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "Download";

        if(isDispatcher){dispatcherMap.put(Url,Req);}

        final DownLoadCallBack drc = new DownLoadCallBack() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failed download reaches the done event with empty directory and file name,
                // since no file was saved.
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDoneD(Sender,EventName,false,e.getMessage(),"","");
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage(),e.getCode()});
                }
            }
            // The copy runs before any handler, and the deletion of the source runs after them, so
            // handlers raised here still find the file at the reported path.
            @Override
            public void onSucess(String message, String path, String name, long size) {
                SetFileSave(path,name);
                CallDownloadEvents(Req,Sender,EV,path,name,size,message);
                CallDoneD(Sender,EventName,true,message,path,name);
                if(ba.subExists(EventName + "_onSucess".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onSucess".toLowerCase(BA.cul),message,path,name,size);
                }
                CutFileDownloaded(path,name);
            }
            @Override
            public void onStart(String url) {
                super.onStart(url);
                // The start event is raised from a different thread with the URL the client
                // reports.
                if(ba.subExists(EventName + "_onStart".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onStart".toLowerCase(BA.cul),true,new Object[]{url});
                }
            }
            // A cancel raises the same _oncompleted handler name as completion but skips
            // CallEvents. The record therefore keeps IsRunning true and IsComplete unchanged.
            @Override
            public void onCancel() {
                super.onCancel();
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onCompleted".toLowerCase(BA.cul));
                }
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onCompleted".toLowerCase(BA.cul));
                }
            }
            // Progress arrives as a percentage. The bound progress views are updated before the
            // handler, which receives the value scaled by getMaxInteger; for example, 40 with Max
            // 1000 becomes 400.
            @Override
            public void onProgress(String url, int progress, long downloaded, long total) {
                super.onProgress(url, progress, downloaded, total);
                SetDownloadProgress(progress);
                if(ba.subExists(EventName + "_onProgress".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onProgress".toLowerCase(BA.cul),url,getMaxInteger(progress),downloaded,total);
                }
            }
        };

        Object R = r.download(Url,drc);
        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * Chooses the download path. Without options, Download1 is used. With options, the file name
     * comes from Name2 when it is set, or else from the URL through FileUtil; Streaming then picks
     * Download2 over DownloadMin, and both get the options' key and Dir2.
     */
    public Amir_RetrofitRequest Download(String EV,final String Url_) {
        if(this.Download==null){
            return Download1(EV,Url_);
        }else{
            final String Name = (Download.Name2 != null && !Download.Name2.isEmpty() &&
                    Download.Name2 != "" ? Download.Name2 : FileUtil.getFileNameWithURL(Url_));

            if(Download.Streaming)
                return Download2(EV,Download.Key,Url_,Download.Dir2,Name);
            else
                return DownloadMin(EV,Download.Key,Url_,Download.Dir2,Name);
        }
    }
    /**
     * Same callbacks as Download1, but passes the key, destination directory and file name to the
     * client's download overload, so the file lands where the options say.
     */
    private Amir_RetrofitRequest Download2(String EV,String key,final String url,String dest, final String name) {
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "Download3";

        if(isDispatcher){dispatcherMap.put(url,Req);}

        DownLoadCallBack drc = new DownLoadCallBack() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDoneD(Sender,EventName,false,e.getMessage(),"","");
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage(),e.getCode()});
                }
            }
            @Override
            public void onSucess(String message, String path, String name, long size) {
                SetFileSave(path,name);
                CallDownloadEvents(Req,Sender,EV,path,name,size,message);
                CallDoneD(Sender,EventName,true,message,path,name);
                if(ba.subExists(EventName + "_onSucess".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onSucess".toLowerCase(BA.cul),message,path,name,size);
                }
                CutFileDownloaded(path,name);
            }
            @Override
            public void onStart(String url) {
                super.onStart(url);
                if(ba.subExists(EventName + "_onStart".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onStart".toLowerCase(BA.cul),true,new Object[]{url});
                }
            }
            @Override
            public void onCancel() {
                super.onCancel();
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onCompleted".toLowerCase(BA.cul));
                }
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onCompleted".toLowerCase(BA.cul));
                }
            }
            @Override
            public void onProgress(String url, int progress, long downloaded, long total) {
                super.onProgress(url, progress, downloaded, total);
                SetDownloadProgress(progress);
                if(ba.subExists(EventName + "_onProgress".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onProgress".toLowerCase(BA.cul),url,getMaxInteger(progress),downloaded,total);
                }
            }
        };

        Object R = r.download(key,url,dest,name,drc);
        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * Identical to Download2 apart from calling the client's downloadMin and storing a different
     * method label in the record.
     */
    private Amir_RetrofitRequest DownloadMin(String EV,String key,final String url,String dest, final String name) {
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "DownloadMin3";

        if(isDispatcher){dispatcherMap.put(url,Req);}

        DownLoadCallBack drc = new DownLoadCallBack() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDoneD(Sender,EventName,false,e.getMessage(),"","");
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage(),e.getCode()});
                }
            }
            @Override
            public void onSucess(String message, String path, String name, long size) {
                SetFileSave(path,name);
                CallDownloadEvents(Req,Sender,EV,path,name,size,message);
                CallDoneD(Sender,EventName,true,message,path,name);
                if(ba.subExists(EventName + "_onSucess".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onSucess".toLowerCase(BA.cul),message,path,name,size);
                }
                CutFileDownloaded(path,name);
            }
            @Override
            public void onStart(String url) {
                super.onStart(url);
                if(ba.subExists(EventName + "_onStart".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onStart".toLowerCase(BA.cul),true,new Object[]{url});
                }
            }
            @Override
            public void onCancel() {
                super.onCancel();
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onCompleted".toLowerCase(BA.cul));
                }
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onCompleted".toLowerCase(BA.cul));
                }
            }
            @Override
            public void onProgress(String url, int progress, long downloaded, long total) {
                super.onProgress(url, progress, downloaded, total);
                SetDownloadProgress(progress);
                if(ba.subExists(EventName + "_onProgress".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onProgress".toLowerCase(BA.cul),url,getMaxInteger(progress),downloaded,total);
                }
            }
        };

        Object R = r.downloadMin(key,url,dest,name,drc);
        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * A null query map becomes empty. Completion is raised synchronously through raiseEvent, while
     * success and error go through raiseEventFromDifferentThread; error handlers get the message
     * and the code.
     */
    public Amir_RetrofitRequest Get(String EV, final String Url, Map<String, Object> m){
        if(m==null){
            m = new HashMap();
        }
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "Get";

        if(isDispatcher){dispatcherMap.put(Url,Req);}

        Object R = r.get(Url, m, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onCompleted".toLowerCase(BA.cul));
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage(),e.getCode()});
                }
            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * Same flow as Get, but through the client's head call; a null map becomes empty.
     */
    public Amir_RetrofitRequest Head(String EV, String Url, Map<String, Object> m){
        final String EventName = EV.toLowerCase(BA.cul);
        if(m==null){m = new HashMap();}
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "Head";

        if(isDispatcher){dispatcherMap.put(Url,Req);}

        Object R = r.head(Url, m, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onCompleted".toLowerCase(BA.cul));
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage(),e.getCode()});
                }
            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * Same flow as Get, but through the client's Options call.
     */
    public Amir_RetrofitRequest Options(String EV, String Url, Map<String, Object> m){
        if(m==null){m = new HashMap();}
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "Options";

        if(isDispatcher){dispatcherMap.put(Url,Req);}

        Object R = r.Options(Url, m, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEvent(Sender, EventName + "_onCompleted".toLowerCase(BA.cul));
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage(),e.getCode()});
                }
            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * type selects the client's form call when true and form2 when false. Both branches register
     * the record and share the same plain Subscriber callbacks, whose errors use CallEvents type
     * 3. LastRequest is assigned directly in either branch and then stored in the record.
     */
    public Amir_RetrofitRequest Form(String EV, String Url, Map<String, Object> m,boolean type){
        if(m==null){m = new HashMap();}
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "Form";

        if(type){
            if(isDispatcher){dispatcherMap.put(Url,Req);}
            LastRequest = r.form(Url, m, new Subscriber<ResponseBody>() {
                @Override
                public void onCompleted() {
                    CallEvents(Req,Sender,EV,"",null,1);
                    if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                        ba.raiseEvent(Sender, EventName + "_onCompleted".toLowerCase(BA.cul));
                    }
                }
                @Override
                public void onNext(ResponseBody responseBody) {
                    final Amir_ResponseBody rb = new Amir_ResponseBody();
                    rb.InitializeR(responseBody);
                    CallEvents(Req,Sender,EV,"",rb,2);
                    CallDone(Sender,EventName,true,"OK",rb);
                    if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                        ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                    }
                }
                @Override
                public void onError(Throwable e) {
                    CallEvents(Req,Sender,EV,e.getMessage(),null,3);
                    CallDone(Sender,EventName,false,e.getMessage(),null);
                    if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                        ba.raiseEvent(Sender, EventName + "_onError".toLowerCase(BA.cul),e.getMessage());
                    }
                }
            });
        }else{
            if(isDispatcher){dispatcherMap.put(Url,Req);}
            LastRequest = r.form2(Url, m, new Subscriber<ResponseBody>() {
                @Override
                public void onCompleted() {
                    CallEvents(Req,Sender,EV,"",null,1);
                    if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                        ba.raiseEvent(Sender, EventName + "_onCompleted".toLowerCase(BA.cul));
                    }
                }
                @Override
                public void onNext(ResponseBody responseBody) {
                    final Amir_ResponseBody rb = new Amir_ResponseBody();
                    rb.InitializeR(responseBody);
                    CallEvents(Req,Sender,EV,"",rb,2);
                    CallDone(Sender,EventName,true,"OK",rb);
                    if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                        ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                    }
                }
                @Override
                public void onError(Throwable e) {
                    CallEvents(Req,Sender,EV,e.getMessage(),null,3);
                    CallDone(Sender,EventName,false,e.getMessage(),null);
                    if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                        ba.raiseEvent(Sender, EventName + "_onError".toLowerCase(BA.cul),e.getMessage());
                    }
                }
            });
        }

        Req.SetRequestObject(LastRequest);
        return Req;
    }
    /**
     * Sends a JSON string body. Although the callback is a plain Subscriber, errors use CallEvents
     * type 4, so the global error is raised from a different thread and the per-request _onerror
     * handler gets only the message. Completion is also raised from a different thread, with no
     * arguments.
     */
    public Amir_RetrofitRequest Json(String EV, String Url, String Json){
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "Json";

        if(isDispatcher){dispatcherMap.put(Url,Req);}

        Object R = r.json(Url,Json,new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onCompleted".toLowerCase(BA.cul),true,new Object[0]);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage()});
                }
            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * Serializes any object with a new Gson on each call, which gives a string suitable for the
     * Json request method.
     */
    public String toJson(Object content){return new Gson().toJson(content);}
    /**
     * Same BaseSubscriber flow as Get, but through the client's post call, and completion is also
     * raised through raiseEventFromDifferentThread.
     */
    public Amir_RetrofitRequest Post(String EV, final String Url, Map<String, Object> m){
        final String EventName = EV.toLowerCase(BA.cul);
        if(m==null){m = new HashMap();}
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "Post";

        if(isDispatcher){dispatcherMap.put(Url,Req);}

        Object R = r.post(Url, m, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onCompleted".toLowerCase(BA.cul),true,new Object[0]);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage(),e.getCode()});
                }
            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * Same flow as Post, but through the client's put call.
     */
    public Amir_RetrofitRequest Put(String EV, String Url, Map<String, Object> m){
        if(m==null){m = new HashMap();}
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "Put";

        if(isDispatcher){dispatcherMap.put(Url,Req);}

        Object R = r.put(Url, m, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onCompleted".toLowerCase(BA.cul),true,new Object[0]);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage(),e.getCode()});
                }
            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * Same flow as Post, but through the client's PATCH call.
     */
    public Amir_RetrofitRequest Patch(String EV, final String Url, Map<String, Object> m){
        if(m==null){m = new HashMap();}
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "Patch";

        if(isDispatcher){dispatcherMap.put(Url,Req);}

        Object R = r.PATCH(Url, m, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onCompleted".toLowerCase(BA.cul),true,new Object[0]);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage(),e.getCode()});
                }
            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * Sends a prepared RequestBody through the client's upload call. The callback is a plain
     * Subscriber whose errors use CallEvents type 4 and raise _onerror with only the message. All
     * three per-request events are raised from a different thread.
     */
    public Amir_RetrofitRequest Upload(String EV, String Url, RequestBody requestBody){
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "Upload";

        if(isDispatcher){dispatcherMap.put(Url,Req);}

        Object R = r.upload(Url, requestBody, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onCompleted".toLowerCase(BA.cul),true,new Object[0]);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage()});
                }
            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * Multipart upload with a map of named parts plus one file part, through
     * uploadFileWithPartMap. The callbacks match Upload.
     */
    public Amir_RetrofitRequest UploadFileWithPartMap(String EV, String Url, Map<String, RequestBody> partMap, MultipartBody.Part file){
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "UploadFileWithPartMap";

        if(isDispatcher){dispatcherMap.put(Url,Req);}

        Object R = r.uploadFileWithPartMap(Url, partMap, file, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onCompleted".toLowerCase(BA.cul),true,new Object[0]);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage()});
                }
            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * Same as Upload, but through the client's uploadFlie call taking a single body.
     */
    public Amir_RetrofitRequest UploadFile(String EV, String Url, RequestBody requestBody){
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "UploadFile";

        if(isDispatcher){dispatcherMap.put(Url,Req);}

        Object R = r.uploadFlie(Url, requestBody, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onCompleted".toLowerCase(BA.cul),true,new Object[0]);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage()});
                }
            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * Uses the uploadFlie overload that takes a description body and a file part. The callbacks
     * match Upload, and the record's method label is UploadFile2.
     */
    public Amir_RetrofitRequest UploadFileWithDescription(String EV, String Url, RequestBody description, MultipartBody.Part file){
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "UploadFile2";

        if(isDispatcher){dispatcherMap.put(Url,Req);}

        Object R = r.uploadFlie(Url, description, file, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onCompleted".toLowerCase(BA.cul),true,new Object[0]);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage()});
                }
            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    /**
     * Sends a map of named bodies through uploadFlies. The callbacks match Upload.
     */
    public Amir_RetrofitRequest UploadFiles(String EV, String url, Map<String, RequestBody> files){
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "UploadFiles";

        if(isDispatcher){dispatcherMap.put(url,Req);}

        Object R = r.uploadFlies(url, files, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onCompleted".toLowerCase(BA.cul),true,new Object[0]);
                }

            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }

            }
            @Override
            public void onError(Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage()});
                }

            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }
    public Amir_RetrofitRequest UploadImage(String EV,String Url,String Folder,String fileName){
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        Req.StartTime = DateTime.getNow();
        Req.Url = Url;
        Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString() ;
        Req.Sender = Sender;
        Req.EventName = EventName;
        Req.IsRunning = true;
        Req.MethodName = "UploadImage";


        if(isDispatcher){dispatcherMap.put(Url,Req);}

        // The path is built from Folder and fileName with B4A's File.Combine before the file
        // reaches uploadImage. The callbacks match Upload.
        Object R = r.uploadImage(Url,new File(anywheresoftware.b4a.objects.streams.File.Combine(Folder,fileName)),new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req,Sender,EV,"",null,1);
                if(ba.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onCompleted".toLowerCase(BA.cul),true,new Object[0]);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                final Amir_ResponseBody rb = new Amir_ResponseBody();
                rb.InitializeR(responseBody);
                CallEvents(Req,Sender,EV,"",rb,2);
                CallDone(Sender,EventName,true,"OK",rb);
                if(ba.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                }
            }
            @Override
            public void onError(Throwable e) {
                CallEvents(Req,Sender,EV,e.getMessage(),null,4);
                CallDone(Sender,EventName,false,e.getMessage(),null);
                if(ba.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage()});
                }
            }
        });

        Req.SetRequestObject(R);
        LastRequest = R;
        return Req;
    }

    /**
     * Both read the current shared client, so after another instance initializes they reflect that
     * newer client.
     */
    public OkHttpClient getClient(){return r.okHttpClient;}
    public baseUrl getRetrofitBaseUrl(){return new baseUrl(r.retrofit.baseUrl());}

    /**
     * Calls a method on an API object by name through reflection, then subscribes to the returned
     * Observable after the client's scheduler and error transformers. A null Obj selects the
     * client's apiManager. No record is made, so CallEvents gets null; per-request events use b,
     * while CallEvents and CallDone use the saved ba. Returns null when no method matches.
     */
    public Object NewRequest(BA b,String EV, Object Obj,String MethodName,Object... objects) throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        final String EventName = EV.toLowerCase(BA.cul);
        final Object Sender = this.Sender;
        if(Obj == null)
            Obj = r.apiManager;

        Method m = null;
        // The first public method with an exactly matching name wins. With overloads, the choice
        // follows getMethods order, which Java leaves unspecified.
        for (Method M : Obj.getClass().getMethods()){
            if (M.getName().equals(MethodName)){
                m = M;
                break;
            }
        }

        if(m != null){
            // The invoked method must return an rx Observable, or the cast throws
            // ClassCastException. Exceptions thrown inside the method arrive wrapped in
            // InvocationTargetException.
            Object R = ((Observable)m.invoke(Obj, objects))
                    .compose(r.schedulersTransformer)
                    .compose(r.handleErrTransformer())
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                            CallEvents(null,Sender,EV,"",null,1);
                            if(b.subExists(EventName + "_onCompleted".toLowerCase(BA.cul))) {
                                b.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onCompleted".toLowerCase(BA.cul),true,new Object[0]);
                            }
                        }
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            final Amir_ResponseBody rb = new Amir_ResponseBody();
                            rb.InitializeR(responseBody);
                            CallEvents(null,Sender,EV,"",rb,2);
                            CallDone(Sender,EventName,true,"OK",rb);
                            if(b.subExists(EventName + "_onNext".toLowerCase(BA.cul))) {
                                b.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{rb});
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Errors use type 4, so the global error handler is raised from a
                            // different thread before the done event.
                            CallEvents(null,Sender,EV,e.getMessage(),null,4);
                            CallDone(Sender,EventName,false,e.getMessage(),null);
                            if(b.subExists(EventName + "_onError".toLowerCase(BA.cul))) {
                                b.raiseEventFromDifferentThread(Sender, null, 0, EventName + "_onError".toLowerCase(BA.cul),true,new Object[]{e.getMessage()});
                            }
                        }
                    });
            LastRequest = R;
            return R;
        }else{
            return null;
        }
    }
    /**
     * Same method lookup as NewRequest, but returns the Observable unsubscribed and untransformed,
     * wrapped in myObservable. With no match, it returns a myObservable that was never given an
     * Observable.
     */
    public myObservable NewRequest2(Object Obj,String MethodName,Object... objects) throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        if(Obj == null)
            Obj = r.apiManager;

        Method m = null;
        for (Method M : Obj.getClass().getMethods()){
            if (M.getName().equals(MethodName)){
                m = M;
                break;
            }
        }

        if(m != null){
            Observable R = ((Observable)m.invoke(Obj, objects));
            return new myObservable().Initialize(R);
        }else{
            return new myObservable();
        }
    }

    /**
     * Clears Tag, Sender and the dispatcher map, then runs Initialize again with the saved
     * builder, which rebuilds the shared client. dispatcherMap exists only on dispatcher-enabled
     * instances, and is null elsewhere. The saved builder exists only after Initialize or Initialize2.
     */
    public Retrofit Release(BA ba){
        Tag = null;
        Sender = null;
        if(dispatcherMap != null){dispatcherMap.clear();}
        Initialize(ba,this.builder);
        return this;
    }

    /**
     * The object passed, or LastRequest for null, is cast to rx Subscription, so passing anything
     * else throws ClassCastException.
     */
    public void Unsubscribe(Object Req){
        if(Req == null)
            ((Subscription)LastRequest).unsubscribe();
        else
            ((Subscription)Req).unsubscribe();
    }

    /**
     * Uses the same target choice as Unsubscribe and returns the subscription's own unsubscribed
     * state.
     */
    public boolean isUnsubscribed(Object Req){
        if(Req == null)
            return ((Subscription)LastRequest).isUnsubscribed();
        else
            return ((Subscription)Req).isUnsubscribed();
    }

    /**
     * Looks up a method whose name equals MethodName in lower case, so MethodName GetUser finds a
     * method named getuser but not getUser. The invoked method must return a retrofit2 Call, which
     * is wrapped in Amir_CallBack. With no match, an Amir_CallBack that was never given a call is
     * returned.
     */
    public Amir_CallBack RequestWithCallback(Object Obj,String MethodName,Object... objects) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        if(Obj == null)
            Obj = r.apiManager;

        Method m = null;
        for (Method M : Obj.getClass().getMethods()){
            if (M.getName().equals(MethodName.toLowerCase(BA.cul))){
                m = M;
                break;
            }
        }
        if(m != null){
            Call call = (Call) m.invoke(Obj, objects);
            Amir_CallBack myCallBack = new Amir_CallBack();
            myCallBack.Initialize(call);
            return myCallBack;
        }else{
            return new Amir_CallBack();
        }
    }

    /**
     * Parses cookies with OkHttp, and reads and writes the cookie store held by the shared
     * client's mcookieManager.
     */
    public class CookieManager{
        /**
         * OkHttp returns null when the value is not a well-formed Set-Cookie string.
         */
        public Cookie ParseCookie(String url,String String){
            return Cookie.parse(HttpUrl.parse(url),String);
        }

        /**
         * Every map entry becomes one header, and OkHttp reads only Set-Cookie headers. The list
         * is therefore empty unless the map has a Set-Cookie key, and a map can hold at most one
         * such entry.
         */
        public List<Cookie> ParseAllCookie(String url,Map<String,String> headers){
            Headers h = Headers.of(headers);
            return Cookie.parseAll(HttpUrl.parse(url),h);
        }

        public List<Cookie> LoadAll(){
            return r.mcookieManager.LoadAll();
        }
        public void Clear(){
            r.mcookieManager.clear();
        }
        public void ClearSession(){
            r.mcookieManager.clearSession();
        }
        /**
         * Returns the stored cookies that the store hands out for the parsed URL.
         */
        public List<Cookie> LoadForRequest(String url){
            return r.mcookieManager.loadForRequest(HttpUrl.parse(url));
        }
        public void SaveFromResponse(String url,List<Cookie> cookie){
            r.mcookieManager.saveFromResponse(HttpUrl.parse(url),cookie);
        }
    }


    /**
     * Forwards every call to the shared client's mcache. r is read at call time, so after a
     * rebuild these methods act on the new client's cache.
     */
    public class CacheManager{
        public void Delete() throws IOException {
            r.mcache.delete();
        }
        public void Close() throws IOException {
            r.mcache.close();
        }
        public void Initialize() throws IOException{
            r.mcache.initialize();
        }
        public void EvictAll() throws IOException{
            r.mcache.evictAll();
        }

        /**
         * Returns the same urls object every time for this CacheManager, so after one full pass
         * hasNext stays false. Cache() gives a new CacheManager and therefore a new pass.
         */
        public urls getUrlsIterator(){
            return urlsIterator;
        }
        urls urlsIterator = new urls();
        public class urls {
            Iterator<String> it; // one iterator for all three, as urls() makes a fresh one per call
            /**
             * Created on first use by any of the three methods below and kept afterwards.
             */
            Iterator<String> it() throws IOException { return it != null ? it : (it = r.mcache.urls()); }
            public boolean hasNext() throws IOException {
                return it().hasNext();
            }
            public String Next() throws IOException {
                return it().next();
            }
            /**
             * Follows the iterator contract: it acts on the URL last returned by Next.
             */
            public void remove() throws IOException {
                it().remove();
            }
        }
        /**
         * Builds a full list from its own iterator, independent of the one held by urlsIterator,
         * so calling it does not advance that iteration.
         */
        public List<String> getUrlsList() throws IOException {
            List<String> list = new ArrayList();
            // urls() returns a fresh iterator on every call, so keep one
            Iterator<String> iterator = r.mcache.urls();
            while(iterator.hasNext()){
                list.add(iterator.next());
            }
            return list;
        }
        public int writeAbortCount(){
            return r.mcache.writeAbortCount();
        }
        public int writeSuccessCount(){
            return r.mcache.writeSuccessCount();
        }
        public long size() throws IOException {
            return r.mcache.size();
        }
        public long maxSize(){
            return r.mcache.maxSize();
        }
        public void flush() throws IOException {
            r.mcache.flush();
        }
        public boolean isClosed(){
            return r.mcache.isClosed();
        }
        public String getDirectoryPath(){
            return r.mcache.directory().getPath();
        }
        public String getDirectoryName(){
            return r.mcache.directory().getName();
        }
        public long getDirectoryUsableSpace(){
            return r.mcache.directory().getUsableSpace();
        }
        public long getDirectoryFreeSpace(){
            return r.mcache.directory().getFreeSpace();
        }
        public long getDirectoryTotalSpace(){
            return r.mcache.directory().getTotalSpace();
        }
        /**
         * Java's File.delete removes only an empty directory and returns false otherwise.
         */
        public boolean getDirectoryDelete(){
            return r.mcache.directory().delete();
        }
        public void DirectoryDeleteOnExit(){
            r.mcache.directory().deleteOnExit();
        }
        public File getDirectory(){
            return r.mcache.directory();
        }
        public Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR(){return r.REWRITE_CACHE_CONTROL_INTERCEPTOR1;}
        public Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR_OFFLINE(){return r.REWRITE_CACHE_CONTROL_INTERCEPTOR_OFFLINE1;}
    }
    /**
     * Read-only view of one OkHttp cookie. getExpiresAt is in milliseconds since the epoch, as
     * OkHttp stores it.
     */
    public class CookieItem{
        Cookie cookie;
        public CookieItem(Cookie cook){this.cookie = cook;}
        public String getDomain(){return cookie.domain();}
        public String getName(){return cookie.name();}
        public String getPath(){return cookie.path();}
        public String getValue(){return cookie.value();}
        public boolean getHostOnly(){return cookie.hostOnly();}
        public boolean getPersistent(){return cookie.persistent();}
        public boolean getSecure(){return cookie.secure();}
        public long getExpiresAt(){return cookie.expiresAt();}
        public boolean getHttpOnly(){return cookie.httpOnly();}
        /**
         * Parses url with HttpUrl and applies the cookie's own domain, path and secure rules to
         * it.
         */
        public boolean Matches(String url){
            return cookie.matches(HttpUrl.parse(url));
        }
    }
    /**
     * Static accessors to the client held in r, for code that has no Retrofit instance. Each call
     * reads r afresh, so r must have been built by an earlier Initialize or Initialize2.
     */
    public static class Amir_GetApiClass{
        public static Object Service(Class cls){
            // Creates a Retrofit service implementation for the given interface, using the current
            // client's configuration.
            return r.retrofit.create(cls);
        }


        public static Object ApiClass(){
            return r.apiManager;
        }

        public static Observable.Transformer schedulersTransformer(){
            return r.schedulersTransformer;
        }
        public static Observable.Transformer onDdoTransformer(){
            return r.onDdoTransformer;
        }
        public static Observable.Transformer schedulersTransformerDown(){
            return r.schedulersTransformerDown;
        }
        public static Observable.Transformer handleErrTransformer(){
            return r.handleErrTransformer();
        }

    }

    /**
     * Lowercases type, starts a new Async bound to this instance, and replaces myAsync with it.
     * Calls to UnsubscribeAsync and isUnsubscribedAsync with a null target then act on this latest
     * task.
     */
    public Async DoInBackground(String type,String Url, String ev, Object[] params){
        type = type.toLowerCase(BA.cul);
        myAsync = new Async(type,Url,ev,params,this);
        myAsync.execute();
        return myAsync;
    }

    /**
     * Cancels the given Async, or myAsync when null, and returns the cancel result. With cancel
     * true, it also unsubscribes the Async's last recorded request object through Unsubscribe. If
     * that object is null, Unsubscribe falls back to this instance's LastRequest.
     */
    public boolean UnsubscribeAsync(Async a,boolean cancel,boolean mayInterruptIfRunning){
        if(a == null) {
            boolean b = myAsync.cancel(mayInterruptIfRunning);
            if(cancel){Unsubscribe(myAsync.LastAsycnRequest.Obj);}
            return b;
        }

        boolean b = a.cancel(mayInterruptIfRunning);
        if(cancel){Unsubscribe(a.LastAsycnRequest.Obj);}
        return b;
    }

    /**
     * Reports the Async task's cancellation flag, not the state of any subscription it started.
     */
    public boolean isUnsubscribedAsync(Async a){
        if(a == null)
            return myAsync.isCancelled();
        return a.isCancelled();
    }

    /**
     * Returns new options bound to this instance and preset by Default.
     */
    public DownloadOptions SetDownloadOptions(){
        DownloadOptions opt = new DownloadOptions(this);
        opt.Default();
        return opt;
    }

    /**
     * Applies a 0 to 100 percentage to each enabled view. Bars p and p2 are scaled to their own
     * maximum, and label p3 shows prefix a1, then the value scaled by getMaxInteger, then suffix
     * a2.
     */
    private void SetDownloadProgress(int value){
        if(Download == null){return;}
        if(Download.IsProgress){
            // Example: a bar with max 1000 at 37 percent gets 370, and a bar with max 50 at 33
            // percent gets 16 through integer division.
            Download.p.setProgress(getMaxInteger2(Download.p.getMax(),value));
        }

        if(Download.IsProgress2){
            Download.p2.setProgress(getMaxInteger2(Download.p2.getMax(),value));
        }

        if(Download.IsProgress3){
            Download.p3.setText(Download.a1+ String.valueOf(getMaxInteger(value)) + Download.a2);
        }
    }
    /**
     * Null until download options are attached. Every download helper returns early while it is
     * null, and Download then uses Download1.
     */
    DownloadOptions Download;
    /**
     * Copies the downloaded file into Download.Dir, keeping its name when Download.Name is empty.
     * With isCut, CutFileDownloaded deletes the source later. An IOException is logged and not thrown, so the
     * caller carries on.
     */
    private void SetFileSave(String path,String name){
        if(Download == null){return;}
        if(Download.SaveFile){
            try {
                if(Download.Name == ""){
                    anywheresoftware.b4a.objects.streams.File.Copy(path,name,Download.Dir,name);
                }else{
                    anywheresoftware.b4a.objects.streams.File.Copy(path,name,Download.Dir,Download.Name);
                }
            } catch (IOException e) {
                BA.Log("Save Downloaded File Error : "+e.getMessage());
            }
        }
    }
    /**
     * Deletes the source file only when both SaveFile and isCut are set, after SetFileSave has
     * copied it. The delete result is not checked.
     */
    private void CutFileDownloaded(String path,String name){
        if(Download == null){return;}
        if(Download.SaveFile){
            if(Download.isCut){
                anywheresoftware.b4a.objects.streams.File.Delete(path,name);
            }
        }
    }

    /**
     * Scales a percentage to Download.Max with integer math: Max 1000 with 45 gives 450, and Max
     * 60 with 33 gives 19. The product is an int, which stays in range for percentages up to 100
     * while Max is below about 21 million.
     */
    private int getMaxInteger(int value){
        if(Download != null){
            return (Download.Max != 100 ? value * Download.Max /100 : value);
        }else{
            return value;
        }
    }
    /**
     * Uses the same scaling against an explicit maximum, without the shortcut for 100; for
     * example, max 200 with 50 gives 100.
     */
    private int getMaxInteger2(int max,int value){
        return value * max /100;
    }
    /**
     * Each call returns a new helper instance; nothing is cached on this object.
     */
    public RequestBodyCreate getRB(){return new RequestBodyCreate();}
    public Amir_Utils getUtils(){
        return new Amir_Utils();
    }
}
