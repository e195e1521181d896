package com.priverex.rashid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

@BA.ShortName("InstagramIntent")
@BA.Version(1.00f)
public class InstagramIntent {
    public void OpenInstagram(BA ba, String username){
        Uri u = Uri.parse("http://instagram.com/_u/"+username);
        Intent in = new Intent(Intent.ACTION_VIEW,u);
        // Restricts the intent to the Instagram app. When no handler exists, the catch opens the
        // plain profile URL in any viewer.
        in.setPackage("com.instagram.android");
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ba.context.startActivity(in);
        }
        catch (ActivityNotFoundException ex){
            ba.context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://instagram.com/"+username)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }
}
