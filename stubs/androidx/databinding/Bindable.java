// Stand-in for androidx.databinding.Bindable (AndroidX data binding runtime). The project only
// marks the generated ViewCustomTabBinding.mHandlers field with it; nothing reads the annotation.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a bindable property of a data binding.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Bindable {
}
