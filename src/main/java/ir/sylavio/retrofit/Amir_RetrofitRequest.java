package ir.sylavio.retrofit;

/** Record of one request of Retrofit: what was sent, when, and how it ended. */
public class Amir_RetrofitRequest {
    public long StartTime, EndTime;
    public String Url, FullUrl, EventName, MethodName, Message;
    public Object Sender;
    public boolean IsRunning, IsComplete, IsSuccess;
    /** 1 completed, 2 response, 3 and 4 error, 5 download finished. */
    public int Type;
    public Amir_ResponseBody ResponseBody;
    /** The saved file of a finished download (made by NewDLR). */
    public Amir_RetrofitDownloadRequest Amir_RetrofitDownloadRequest;
    /** The rx Subscription of the request. */
    public volatile Object Obj;

    public void NewDLR() {
        Amir_RetrofitDownloadRequest = new Amir_RetrofitDownloadRequest();
    }

    public void SetRequestObject(Object o) {
        Obj = o;
    }
}
