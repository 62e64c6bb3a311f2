/*
 * Holds one observable name for layouts to bind and update.
 */
package com.calvera.bind.widget.vm;

import androidx.databinding.ObservableField;

/**
 * The head icon widget's model: the name shown with the icon.
 */
public class HeadIconVM {
    public final ObservableField<String> name = new ObservableField<>();
}
