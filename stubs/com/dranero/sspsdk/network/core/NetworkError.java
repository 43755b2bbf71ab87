// Stand-in for the dranero SSP ad SDK (not in the tree, not served): a failed network request.
package com.dranero.sspsdk.network.core;

public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }
}
