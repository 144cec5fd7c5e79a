// Stand-in for the Baidu Location SDK (com.baidu.location.*): receives location fixes from a LocationClient.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
