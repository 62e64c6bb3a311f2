// Stand-in for the data binding runtime (not served).
package androidx.databinding;

public class ObservableDouble extends BaseObservable {
    private double value;

    public double get() {
        return value;
    }

    public void set(double value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
