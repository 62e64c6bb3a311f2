// Stand-in for the scanner SDK's result type; nothing calls a member of it.
package app.scanner.sdk.core.model;

public class ScanResult {
}
