/*
 * Supplies JSONObject converters: one for requests, one for responses.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonConverters
{
  JsonConverter<JSONObject, JSONObject> getRequestConverter();

  JsonConverter<JSONObject, JSONObject> getResponseConverter();
}
