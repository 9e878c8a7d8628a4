/*
 * Before App.onCreate runs, clearProcessState resets EventBus's default instance. It then walks
 * the compiled class directory that holds App and loads each class of the app's own packages
 * without initializing it. In each such class it sets to null every static, non-final reference
 * field whose name matches the singleton naming patterns. Any failure stops the start with an
 * unchecked exception.
 */
package com.dranoren.slandroidjacksonhole;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.greenrobot.eventbus.EventBus;

/**
 * The app as each test starts it: Robolectric makes a new Application per test inside one JVM, so the
 * process-wide state a real start finds empty (the default EventBus, the singletons) is cleared
 * first, then App.onCreate runs whole.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        clearProcessState();
        super.onCreate();
    }

    public static void clearProcessState() {
        try {
            setStatic(EventBus.class.getDeclaredField("defaultInstance"), null);
            // Climbs one level per package segment from App.class (slandroidjacksonhole, dranoren,
            // com) to the class output root, which only works when the classes sit in a directory.
            Path root = Paths.get(App.class.getResource("App.class").toURI()).getParent().getParent().getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    String name = root.relativize(p).toString();
                    // Keeps class files under the two package prefixes and skips the stub server's
                    // classes, so their statics outlive each test's new Application.
                    if (!name.endsWith(".class") || !(name.startsWith("com/dranoren") || name.startsWith("com/evberel")) || name.startsWith("com/dranoren/stubserver")) continue;
                    // A path such as com/dranoren/x/Foo.class becomes com.dranoren.x.Foo;
                    // initialize=false keeps static initializers from running, so scanning does
                    // not rebuild the state being cleared.
                    Class<?> c = Class.forName(name.replace(".class", "").replace(File.separatorChar, '.'), false, App.class.getClassLoader());
                    for (Field f : c.getDeclaredFields()) {
                        int m = f.getModifiers();
                        // Final fields cannot be reset this way and primitives cannot hold null;
                        // the pattern matches names such as sInstance, instance, smInstance,
                        // smpInstance or any name starting with smp.
                        if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()
                                && f.getName().matches("smp?Instance|s?[iI]nstance|smp.*")) {
                            setStatic(f, null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void setStatic(Field f, Object value) throws IllegalAccessException {
        f.setAccessible(true);
        f.set(null, value);
    }
}
