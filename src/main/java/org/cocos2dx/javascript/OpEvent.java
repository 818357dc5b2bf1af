package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;

public class OpEvent {
    private static OpEvent instance = null;
    AppActivity app = null;
    private SharedPreferences mPreferences;
    public ArrayList<Integer> ids = new ArrayList<>();

    public ArrayList<Integer> sp_ids = new ArrayList<>();


    public static OpEvent getInstance() {
        if (instance == null) {
            instance = new OpEvent();
        }
        return instance;
    }


    /**
     * Call only after bindApp; mPreferences is null until then. Shares the "E"+index counter with
     * splash ids, so a splash id also passed here counts both kinds of report.
     */
    public void appEve(int index){

        Log.e("汪星人","appEve id ===  "+ index);


        // how many times this event has been reported so far
        int count = mPreferences.getInt("E"+index, 0);

        if(count>=5){
            Log.e("汪星人", "不在上报，appEve >= 5");
            return;
        }

        if (app != null) {
            // Each report posts a distinct id, e.g. index 100 on its third report posts 102;
            // failed posts wait in ids.
            int current = index+count;
            if (!app.ocpxPost(current)) {
                ids.add(current);
            }

            mPreferences.edit().putInt("E"+index, count+1).commit();
        }
    }


    public void bindApp(AppActivity component) {
        this.app = component;

        mPreferences = AppActivity.getContext().getSharedPreferences("ocpxeve", Context.MODE_PRIVATE);
        int active = mPreferences.getInt("EActive", 0);
        if(active==0){
            ids.add(1);
            mPreferences.edit().putInt("EActive", 1).commit();
        }


        // Splash ids recorded before binding are queued here, each at most five times.
        if(sp_ids.size()>0){
            for (int idc =0; idc<sp_ids.size(); idc++){
                int count = mPreferences.getInt("E" + sp_ids.get(idc) , 0);
                if(count >= 5){
                    continue;
                }
                ids.add(sp_ids.get(idc) + count);
                mPreferences.edit().putInt("E" + sp_ids.get(idc) , count+1).commit();
            }

        }
    }


    public void splashEve(int index){

        Log.e("汪星人","splashEve id ===  "+ index);


        // Read only in bindApp, so an id added later waits for the next bind.
        sp_ids.add(index);

    }
}
