/*
 * Identifies an Api, optionally paired with its options, as a key for hashing and equality. The
 * one-argument constructor makes an anonymous key with null options and an identity hash. The
 * two-argument constructor hashes api and options together, so two such keys with equal api and
 * options match. The static factories only call the matching constructor.
 */
package unnamed;

import java.util.Arrays;

public final class ApiKey<O extends Api.ApiOptions> {
  public final Api<O> api;

  public final O options;

  public final boolean anonymous;

  public final int hash;


  public ApiKey(Api<O> api) {
    this.anonymous = true;
    this.api = api;
    this.options = null;
    this.hash = System.identityHashCode(this);
  }

  public ApiKey(Api<O> api, O options) {
    this.anonymous = false;
    this.api = api;
    this.options = options;
    // The hash is computed once here, so later changes inside options do not alter it.
    this.hash = Arrays.hashCode(new Object[] { this.api, this.options });
  }

  public static <O extends Api.ApiOptions> ApiKey<O> withoutOptions(Api<O> api)
  {
    return new ApiKey<>(api);
  }

  public static <O extends Api.ApiOptions> ApiKey<O> withOptions(Api<O> api, O options)
  {
    return new ApiKey<>(api, options);
  }

  public final String getApiName() {
    return this.api.getName();
  }

  // Keys without options are only equal to themselves
  @Override
  public final boolean equals(Object object) {
    if (object == this)
      return true;
    if (!(object instanceof ApiKey)) {
      return false;
    }
    ApiKey other = (ApiKey)object;
    return (!this.anonymous) && (!other.anonymous) && (ObjectHelper.equal(this.api, other.api)) && (ObjectHelper.equal(this.options, other.options));
  }

  @Override
  public final int hashCode()
  {
    return this.hash;
  }
}
