/*
 * For what code 1 with a non-null obj, stores the uid string from obj, fetches zone data for it
 * through UserRequest.getZone into the static NewUserInfoFragment.zone, and then calls doview1.
 * Any other code, or a null obj, goes straight to the base handler.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.UserRequest;

import org.json.JSONException;

class NewUserInfoZoneHandler extends Handler
{
    final NewUserInfoFragment fragment;

    NewUserInfoZoneHandler(NewUserInfoFragment newuserinfofragment)
    {
        fragment = newuserinfofragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 1: // '\001'
            if(message.obj != null)
                try
                {
                    fragment.uid = (String)message.obj;
                    // zone is static, so every NewUserInfoFragment instance shares it. If a
                    // JSONException is thrown here, uid stays set but doview1 is skipped.
                    NewUserInfoFragment.zone = UserRequest.getZone(fragment.getActivity(), (String)message.obj);
                    fragment.doview1();
                }
                catch(JSONException jsonexception)
                {
                    jsonexception.printStackTrace();
                }
            break;
        }
        super.handleMessage(message);
    }
}
