/*
 * Tests ApiKey equality. Keys made with options are equal when they share the same Api instance
 * and equal options, including both null. A key made without options equals only itself, even
 * against a key with null options.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ApiKeyTest {
    /**
     * An empty options type, enough for the generic bounds.
     */
    static class Options implements Api.ApiOptions {
    }

    @Test
    public void keysWithOptionsCompareByApiAndOptionsAndKeysWithoutOnlyByIdentity() {
        Api<Options> cast = new Api<>("Cast.API");
        Options options = new Options();
        ApiKey<Options> key = ApiKey.withOptions(cast, options);
        assertEquals(key, ApiKey.withOptions(cast, options));
        assertEquals(key.hashCode(), ApiKey.withOptions(cast, options).hashCode());
        assertEquals(ApiKey.withOptions(cast, null), ApiKey.withOptions(cast, null));
        assertNotEquals(key, ApiKey.withOptions(cast, new Options()));
        // A second Api carrying the same name is a different api, so the name alone does not make
        // keys equal.
        assertNotEquals(key, ApiKey.withOptions(new Api<Options>("Cast.API"), options));
        assertEquals("Cast.API", key.getApiName());

        ApiKey<Options> anonymous = ApiKey.withoutOptions(cast);
        assertEquals(anonymous, anonymous);
        assertNotEquals(anonymous, ApiKey.withoutOptions(cast));
        // Both directions are checked so equals stays symmetric between the two kinds of key.
        assertNotEquals(anonymous, ApiKey.withOptions(cast, null));
        assertNotEquals(ApiKey.withOptions(cast, null), anonymous);
    }
}
