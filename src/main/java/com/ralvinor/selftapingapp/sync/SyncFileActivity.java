/*
 * Runs NSD discovery while the screen is open, queues every service found, resolves them one at a
 * time to learn host and port, and lists each resolved service by name unless it is this device's
 * own server. Every NSD callback hops to the UI thread, so the queue, the resolving flag, the peer
 * list and the adapter are only touched there. peers and the adapter stay in step index by index,
 * which clicks and removal rely on. Discovery is stopped in onDestroy only if it actually started.
 */
package com.ralvinor.selftapingapp.sync;

import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Utility;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the other devices of the same login that run the sync server (GlobalApp announces it
 * over NSD with the service type from Utility.getServiceInfo). Picking one finishes with result
 * code 1002 (the callers' request code), "url" = that device's MyHTTPD address and the
 * "fileIDtoSync" extra echoed; the caller then sends the files. Back cancels.
 */
public class SyncFileActivity extends AppCompatActivity {

    private static final String TAG = "SyncFileActivity";
    private static final int RESULT_SYNC = 1002;

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.listContainer)
    ListView listContainer;

    private NsdManager nsdManager;
    private boolean isDiscovering;
    private boolean isResolving;
    private final ArrayDeque<NsdServiceInfo> toResolve = new ArrayDeque<>();
    private final List<NsdServiceInfo> peers = new ArrayList<>();
    private ArrayAdapter<String> peerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_file);
        ButterKnife.bind(this);
        txtTitle.setText(getString(R.string.syncing));

        peerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listContainer.setAdapter(peerAdapter);
        // The clicked position is an index into peers, because both lists are appended in the same
        // order.
        listContainer.setOnItemClickListener((parent, view, position, id) -> returnPeer(peers.get(position)));

        nsdManager = (NsdManager) getSystemService(Context.NSD_SERVICE);
        // Discovery runs until onDestroy; the progress bar is hidden only if discovery fails to
        // start.
        nsdManager.discoverServices(Utility.getServiceInfo(this), NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }

    @OnClick(R.id.ivBack)
    public void onBackClicked() {
        onBackPressed();
    }

    private void returnPeer(NsdServiceInfo peer) {
        InetAddress host = peer.getHost();
        String address = host instanceof Inet6Address ? "[" + host.getHostAddress() + "]" : host.getHostAddress();
        Intent data = new Intent();
        data.putExtra("url", "http://" + address + ":" + peer.getPort() + "/");
        // Passed back unchanged, or null if the caller sent none.
        data.putExtra("fileIDtoSync", getIntent().getSerializableExtra("fileIDtoSync"));
        setResult(RESULT_SYNC, data);
        finish();
    }

    /**
     * NsdManager resolves one service at a time, so found services wait in a queue.
     */
    private void resolveNext() {
        // The flag stays true until a resolve callback clears it, so services found in the
        // meantime wait in the queue.
        if (isResolving || toResolve.isEmpty()) {
            return;
        }
        isResolving = true;
        nsdManager.resolveService(toResolve.poll(), new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                // A failed service is dropped, not requeued, and the next one is tried.
                Log.d(TAG, "resolve failed " + serviceInfo.getServiceName() + " " + errorCode);
                runOnUiThread(() -> {
                    isResolving = false;
                    resolveNext();
                });
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                runOnUiThread(() -> {
                    if (!isOwnServer(serviceInfo)) {
                        addPeer(serviceInfo);
                    }
                    isResolving = false;
                    resolveNext();
                });
            }
        });
    }

    private boolean isOwnServer(NsdServiceInfo serviceInfo) {
        try {
            // The own server has the same port as GlobalApp's server and a host that belongs to a
            // local network interface; getByInetAddress returns null for any other address. Any
            // exception, such as a null host, counts as not own.
            return GlobalApp.getInstance().PORT == serviceInfo.getPort()
                    && NetworkInterface.getByInetAddress(serviceInfo.getHost()) != null;
        } catch (Exception e) {
            return false;
        }
    }

    private void addPeer(NsdServiceInfo serviceInfo) {
        for (NsdServiceInfo peer : peers) {
            // Names must be unique; a service found again keeps the first address it was resolved
            // to.
            if (peer.getServiceName().equals(serviceInfo.getServiceName())) {
                return;
            }
        }
        peers.add(serviceInfo);
        peerAdapter.add(serviceInfo.getServiceName());
        tvNoData.setVisibility(View.GONE);
    }

    private void removePeer(String serviceName) {
        for (int i = 0; i < peers.size(); i++) {
            if (peers.get(i).getServiceName().equals(serviceName)) {
                peers.remove(i);
                // Index i is the same row in the adapter; since names are unique, removing by
                // value removes that row.
                peerAdapter.remove(peerAdapter.getItem(i));
                break;
            }
        }
        if (peers.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    private final NsdManager.DiscoveryListener discoveryListener = new NsdManager.DiscoveryListener() {
        @Override
        public void onDiscoveryStarted(String serviceType) {
            // Set only once discovery has really started, so onDestroy stops nothing after a
            // failed start.
            isDiscovering = true;
        }

        @Override
        public void onServiceFound(NsdServiceInfo serviceInfo) {
            runOnUiThread(() -> {
                toResolve.add(serviceInfo);
                resolveNext();
            });
        }

        @Override
        public void onServiceLost(NsdServiceInfo serviceInfo) {
            // Only listed peers are removed; a lost service still waiting in the queue stays there
            // and may still be resolved.
            runOnUiThread(() -> removePeer(serviceInfo.getServiceName()));
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
            isDiscovering = false;
        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            Log.d(TAG, "discovery failed " + errorCode);
            runOnUiThread(() -> {
                // With discovery failed, only the error text is left on screen.
                progressBar.setVisibility(View.GONE);
                tvNoData.setText(R.string.connection_error);
            });
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            Log.d(TAG, "stop discovery failed " + errorCode);
        }
    };

    @Override
    protected void onDestroy() {
        if (isDiscovering) {
            nsdManager.stopServiceDiscovery(discoveryListener);
        }
        super.onDestroy();
    }
}
