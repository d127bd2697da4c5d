/*
 * Reads a serialized list of PermissionItem from the "bean" extra and shows it as rows of text
 * with icons. The button requests every listed name at once. The result is passed to a callback
 * that setCallback must have stored before then, and the activity finishes itself. The callback is
 * static, so it is shared by every instance of this activity.
 */
package com.solrodex.permission;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrodex.R;
import com.solrodex.binding.ActivityPermissionBinding;
import com.solrodex.utils.DensityUtils;

import java.util.List;

/**
 * Lists the permissions a PermissionRequest still needs; its button asks the system for them, and
 * the answer goes to the request's callback: onDenied for each one refused, onGranted when none
 * was, then onFinished.
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * Static, so it outlives any one instance; each setCallback call replaces the callback for all
     * later results.
     */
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
        // The extra must hold a List of PermissionItem; the unchecked cast is not verified until
        // an element is read in the adapter or the click handler.
        items = (List<PermissionItem>) getIntent().getSerializableExtra("bean");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // The same 12dp serves as padding on all four sides and as the gap between the
                // icon and the title.
                int padding = DensityUtils.dp2px(parent.getContext(), 12);
                row.setPadding(padding, padding, padding, padding);
                row.setCompoundDrawablePadding(padding);
                row.setGravity(Gravity.CENTER_VERTICAL);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // One row per permission: its icon, then its title.
                PermissionItem item = items.get(position);
                TextView row = (TextView) holder.itemView;
                row.setText(item.getTitle());
                // An icon of -1 means the item has none; passing 0 for a side makes
                // setCompoundDrawablesWithIntrinsicBounds draw nothing there.
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon() == -1 ? 0 : item.getIcon(), 0, 0, 0);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are copied in list order, so the system's dialog shows them in the same
                // order as the rows.
                String[] permissions = new String[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    permissions[i] = items.get(i).getName();
                }
                // Request code 1 is not checked in onRequestPermissionsResult, which handles any
                // result the same way.
                ActivityCompat.requestPermissions(PermissionActivity.this, permissions, 1);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, starts as not granted. In
        // that case onGranted is skipped and only onFinished runs.
        boolean allGranted = grantResults.length > 0;
        // permissions[i] and grantResults[i] describe the same permission, so each refusal is
        // reported with its own name.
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
        // onFinished always runs, after every onDenied and after any onGranted, and the activity
        // then closes.
        callback.onFinished();
        finish();
    }
}
