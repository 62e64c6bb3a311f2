/*
 * Builds ViewModelProvider factories that make a view model by reflection, handing its constructor
 * a fresh repository.
 */
package app.bind.base.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factories of view models whose constructor takes their repository.
 */
public class ViewModelFactories {
    /**
     * source is ignored; each call returns a new instance.
     */
    public static ViewModelFactories with(Object source) {
        return new ViewModelFactories();
    }

    public ViewModelProvider.Factory create(String name, final Class<?> repositoryClass) {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                try {
                    // Needs a public model constructor taking exactly repositoryClass, and a
                    // no-argument one on the repository; each model made gets its own new
                    // repository.
                    return modelClass.getConstructor(repositoryClass).newInstance(repositoryClass.newInstance());
                } catch (Exception e) {
                    throw new IllegalStateException("cannot make " + modelClass, e);
                }
            }
        };
    }
}
