package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

/**
 * Names and parameters of the adapter events (Builder.addCallAdapterFactory2). The entries for
 * completion, response and error are Done, Next and Error, unless the class has a sub
 * calladapter_getevents(EV) that returns three others. The events get no parameter, the
 * response body, or the error message.
 */
public class CallAdapter {
    private final BA ba;

    public CallAdapter(BA ba) {
        this.ba = ba;
    }

    public String[] getEvents(Object sender, String EV) {
        if (ba.subExists("calladapter_getevents")) return (String[]) ba.raiseEvent(sender, "calladapter_getevents", EV);
        return new String[]{"Done", "Next", "Error"};
    }

    public Object[] onCompleted(Object sender, String EV) {
        return new Object[0];
    }

    public Object[] onNext(Object sender, String EV, Amir_ResponseBody rb) {
        return new Object[]{rb};
    }

    public Object[] onError(Object sender, String EV, String Message) {
        return new Object[]{Message};
    }
}
