// Stand-in for the channel SDK's Application, which the app's own Application extends.
package com.rexuelongweixiaomi;

import android.app.Application;

public class GameApplication extends Application {
}
