package com.solrodex.permission;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.solrodex.R;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.binding.ActivityPermissionBinding;

import java.util.List;

/**
 * Lists the permissions a PermissionRequest still needs; its button asks the system for them, and
 * the answer goes to the request's callback: onDenied for each one refused, onGranted when none
 * was, then onFinished.
 */
public class PermissionActivity extends AppCompatActivity {
    private static PermissionCallback callback;
    private List<PermissionItem> items;

    public static void setCallback(PermissionCallback permissionCallback) {
        callback = permissionCallback;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPermissionBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_permission);
        items = (List<PermissionItem>) getIntent().getSerializableExtra("bean");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new BaseQuickAdapter<PermissionItem, BaseViewHolder>(R.layout.item_permission, items) {
            @Override
            protected void convert(BaseViewHolder helper, PermissionItem item) {
                helper.setText(R.id.tvTitle, item.getTitle());
                if (item.getIcon() != -1) {
                    helper.setImageDrawableRes(R.id.ivIcon, item.getIcon());
                }
            }
        });
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = new String[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    permissions[i] = items.get(i).getName();
                }
                ActivityCompat.requestPermissions(PermissionActivity.this, permissions, 1);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // 1 when the system would show its request again, 0 when the user refused for good
                callback.onDenied(permissions[i], ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]) ? 1 : 0);
            }
        }
        if (allGranted) {
            callback.onGranted();
        }
        callback.onFinished();
        finish();
    }
}
