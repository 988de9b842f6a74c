/*
 * A ServiceConnection whose connect and disconnect callbacks are empty, so binding with it ignores
 * both events.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ConnectionCallback implements ServiceConnection {
    ConnectionCallback() {
    }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    }

    public void onServiceDisconnected(ComponentName componentName) {
    }
}
