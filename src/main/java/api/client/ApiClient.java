/*
 * Declares what a client connection must provide: binding and clearing an account, connecting and
 * disconnecting with a reason, reporting connection and sign-in state, and exposing scopes,
 * features, the minimum APK version and the remote service through callbacks.
 */
package api.client;

import com.google.android.gms.common.Feature;

import views.SplashBinding;

import java.util.Set;

import com.google.android.gms.common.ConnectionResult;
import service.ServiceCallbacks;

public interface ApiClient {


    void bindAccount(SplashBinding account);

    void clearBindings();


    void connect();


    boolean isConnected();

    boolean isConnecting();


    boolean requiresSignIn();


    String getStartServiceAction();

    Feature[] getAvailableFeatures();


    void getRemoteService(ServiceCallbacks callbacks, Set scopes);


    Set getScopes();

    int getMinApkVersion();



    void onConnectionFailed( ConnectionResult result);


    void disconnect(String reason);

}
