/*
 * Has a single method, so a lambda can implement it to receive a non-null ScanResult.
 */
package app.listener;

import androidx.annotation.NonNull;

import app.scanner.sdk.core.model.ScanResult;

public interface ScanCallback {
    void onResult(@NonNull ScanResult result);
}
