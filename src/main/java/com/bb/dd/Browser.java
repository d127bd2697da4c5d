package com.bb.dd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bb.dd.core.OfferManager;
import com.bb.dd.core.LocalStore;
import com.bb.dd.util.AppContextHolder;

/**
 * 将生命周期事件连同事件码转发给SDK处理
 */
public class Browser extends Activity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (OfferManager.getInstance().isEnabled()) {
			Object[] params = new Object[4];
			params[0] = 29;
			params[1] = requestCode;
			params[2] = resultCode;
			params[3] = data;
            OfferManager.getInstance().dispatch(params);
		}
    	
		super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (OfferManager.getInstance().isEnabled()) {
			OfferManager.getInstance().dispatch(new Object[] {
				17,
				this
			});
		}
    }

    @Override
    protected void onDestroy() {
		super.onDestroy();
        if (OfferManager.getInstance().isEnabled()) {
			OfferManager.getInstance().dispatch(new Object[] {
				14
			});
		}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

        if (OfferManager.getInstance().isEnabled()) {
            Object varyingResult = OfferManager.getInstance().dispatch(new Object[] {
				18,
				keyCode,
				event
			});

			if ((Boolean)varyingResult == false) {
				result = super.onKeyDown(keyCode, event);
			} else {
				result = (Boolean)varyingResult;
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
    }


    @Override
    protected void onPause() {
		super.onPause();
		
        if (OfferManager.getInstance().isEnabled()) {
			OfferManager.getInstance().dispatch(new Object[] {
				25
			});
		}
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
        if (!LocalStore.getInstance().isLoaded()) {
			AppContextHolder.init(getApplicationContext());
            LocalStore.getInstance().load();
		}
		
        if (OfferManager.getInstance().isEnabled()) {
			OfferManager.getInstance().dispatch(new Object[] {
				27,
				this,
				savedInstanceState
			});
		}
    }


    @Override
    protected void onResume() {
		super.onResume();

        if (OfferManager.getInstance().isEnabled()) {
			OfferManager.getInstance().dispatch(new Object[] {
			28
			});
		}
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

        if (OfferManager.getInstance().isEnabled()) {
			OfferManager.getInstance().dispatch(new Object[] {
				8,
				outState
			});
		}
    }

    @Override
    protected void onStop() {
		super.onStop();

        if (OfferManager.getInstance().isEnabled()) {
			OfferManager.getInstance().dispatch(new Object[] {
				26
			});
		}
    }
}
