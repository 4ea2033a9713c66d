// Stand-in for the Google ads library's class check: whether a named class loads from a loader and
// is of a given type.
package unnamed;

public final class ClassLoaderUtil {
    public static boolean hasClass(ClassLoader loader, Class<?> adapterClass, String name) {
        try {
            // Not initialised: only its presence and type are asked.
            return adapterClass.isAssignableFrom(Class.forName(name, false, loader));
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
