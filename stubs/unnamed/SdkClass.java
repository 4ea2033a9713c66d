// Stand-in for the Google ads library's SdkClass annotation: marks a class as part of the SDK.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface SdkClass {
}
