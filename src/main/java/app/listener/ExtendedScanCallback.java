/*
 * Extends ScanCallback with onFailure, which also receives a non-null ScanResult.
 */
package app.listener;

import androidx.annotation.NonNull;

import app.scanner.sdk.core.model.ScanResult;

public interface ExtendedScanCallback extends ScanCallback {

    void onFailure(@NonNull ScanResult result);
}
