package unnamed;

import org.json.JSONObject;

/**
 * Supplies the JSON converters applied to requests and to responses.
 */
public abstract interface JsonConverters
{
  public abstract JsonConverter<JSONObject, JSONObject> getRequestConverter();

  public abstract JsonConverter<JSONObject, JSONObject> getResponseConverter();
}
