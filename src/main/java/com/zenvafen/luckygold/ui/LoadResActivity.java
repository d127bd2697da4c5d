/*
 * Placeholder screen that installs MultiDex on a background thread and then initializes the
 * application. After the background work returns, it closes itself on the main thread.
 */
package com.zenvafen.luckygold.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.utils.LogUtils;

/**
 * 加载应用资源界面（在MultiDex安装完毕前显示）
 *
 */

public class LoadResActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null animations make the screen appear and disappear without a visible transition.
        overridePendingTransition(R.anim.null_anim,R.anim.null_anim);
        setContentView(R.layout.layout_load);
        new InstallTask().execute();
    }

    /**
     * Back is ignored so the user cannot leave before the install and init have finished.
     */
    @Override
    public void onBackPressed() {
    }

    class InstallTask extends AsyncTask {

        /**
         * MultiDex must be installed before initApplication, because the init may touch classes
         * that live in secondary dex files. Any exception is caught, so onPostExecute still runs
         * and closes the screen.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            try {
                MultiDex.install(LoadResActivity.this.getApplication());
                LogUtils.log("install finish");
                ((BaseApplication)getApplication()).initApplication(LoadResActivity.this.getApplication());
            }catch (Exception e){
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            LogUtils.log("get install finish");
            // onPostExecute runs on the main thread once doInBackground returns, whether or not
            // install and init succeeded.
            finish();
        }
    }
}
