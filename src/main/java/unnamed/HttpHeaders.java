/*
 * Keeps the header map for one HTTPS request and a second map of accepted media types with quality
 * weights. Adding a media type clamps its weight and rebuilds the "Accept" entry from the sorted
 * weights, so "Accept" always reflects that second map. Authorization and Content-Type values are
 * formatted and stored as plain entries. The apply and write methods then copy every entry onto a
 * connection. Many methods come in pairs, where one version checks a guard argument and wraps any
 * RuntimeException through FriendManager.wrapException with a short tag.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpHeaders {
   static final String ACCEPT_HEADER = "Accept";
   public static final String CONTENT_TYPE_HEADER = "Content-Type";
   static final String AUTHORIZATION_HEADER = "Authorization";
   /**
    * Header name to value, both Strings. The "Accept" entry is derived from mediaTypeQualities and
    * is replaced whenever a type is added, so setting "Accept" by hand lasts only until the next
    * media type is added.
    */
   final Map headers;
   /**
    * BodyPayload key to a Float weight that is already clamped to 0..1. Re-adding the same type
    * overwrites its weight rather than adding a second entry.
    */
   final Map mediaTypeQualities;
   /**
    * Formats weights below 1 for the "q=" parameter, with at most two fraction digits and "." as
    * the separator.
    */
   final DecimalFormat qualityFormat;

   public void setAuthToken(String token) {
      setAuthorization(this, Messages.TOKEN, token, -1057413322);
   }

   /**
    * Sets each stored header on the connection in HashMap order. The guard check sits inside the
    * loop, so a guard of 1 or more throws only when at least one header exists.
    */
   public void applyHeaders(HttpsURLConnection connection, byte guard) {
      try {
         Iterator iterator = this.headers.entrySet().iterator();

         while(iterator.hasNext()) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.ag(" + ')');
      }
   }

   /**
    * Returns the live map, not a snapshot, so callers that change it change this object's headers
    * directly.
    */
   public Map getHeaders(short guard) {
      try {
         return this.headers;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.af(" + ')');
      }
   }

   /**
    * A null or empty name is ignored without error, and a null value is stored as "". The guard
    * must equal -697530639, which every caller in this class passes, or the wrapped
    * IllegalStateException is thrown.
    */
   public void putHeader(String name, String value, int guard) {
      try {
         if(name != null && !name.isEmpty()) {
            if(guard != -697530639) {
               throw new IllegalStateException();
            }

            this.headers.put(name, value != null?value:"");
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.ae(" + ')');
      }
   }

   /**
    * Null or empty names are skipped before the guard is read, so a guard of 0 throws only for a
    * real name.
    */
   public void removeHeader(String name, byte guard) {
      try {
         if(name != null && !name.isEmpty()) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            this.headers.remove(name);
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.aa(" + ')');
      }
   }

   public void setAuthTokenChecked(String token, int guard) {
      try {
         setAuthorization(this, Messages.TOKEN, token, -157295685);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.ax(" + ')');
      }
   }

   public void setBearerAuth(String token, int guard) {
      try {
         setAuthorization(this, Messages.BEARER, token, -69469324);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.ap(" + ')');
      }
   }

   /**
    * Overwrites any earlier Content-Type. A null mediaType fails with a NullPointerException,
    * which is then wrapped.
    */
   public void setContentTypeFromMediaType(BodyPayload mediaType, byte guard) {
      try {
         this.headers.put("Content-Type", mediaType.getMimeType(1908883732));
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.al(" + ')');
      }
   }

   public void addMediaType(BodyPayload mediaType, short guard) {
      try {
         this.putAcceptType(mediaType, 1.0F, 38956676);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.ao(" + ')');
      }
   }

   /**
    * Does the same work as applyHeaders but has no guard and no wrapping.
    */
   public void writeHeadersTo(HttpsURLConnection connection) {
      Iterator iterator = this.headers.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
      }

   }

   /**
    * Sorts the weight entries with FloatEntryComparator and joins each type's mime string with
    * commas, adding ";q=" only for weights below 1. For example, a type "a/x" at 1.0 followed by
    * "b/y" at 0.5 gives "a/x,b/y;q=0.5". The guard must be 1, and it is checked only inside the
    * loop, so an empty map returns "" for any guard.
    */
   String buildAcceptValue(byte guard) {
      try {
         ArrayList entries = new ArrayList(this.mediaTypeQualities.entrySet());
         Collections.sort(entries, new FloatEntryComparator(this));
         StringBuilder builder = new StringBuilder();
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            if(builder.length() > 0) {
               if(guard != 1) {
                  throw new IllegalStateException();
               }

               builder.append(",");
            }

            builder.append(((BodyPayload)entry.getKey()).getMimeType(2068439135));
            float quality = (Float)entry.getValue();
            // A full quality of 1 is implied and not written out
            if(quality < 1.0F) {
               if(guard != 1) {
                  throw new IllegalStateException();
               }

               // For example, 0.5 formats as "0.5", 0.333 as "0.33" and 0 as "0".
               String formatted = this.qualityFormat.format(quality);
               builder.append(";q=").append(formatted);
            }
         }

         return builder.toString();
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.ab(" + ')');
      }
   }

   /**
    * Clamps the weight into 0..1, so 1.5 becomes 1.0 and is written without a q parameter, while
    * -0.2 becomes 0 and is written as "q=0". It must rebuild "Accept" afterwards so that the
    * header and the map stay in step.
    */
   void putAcceptType(BodyPayload mediaType, float quality, int guard) {
      try {
         this.mediaTypeQualities.put(mediaType, Math.max(0.0F, Math.min(1.0F, quality)));
         this.rebuildAcceptHeader(-1469683631);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.av(" + ')');
      }
   }

   public void writeAllHeaders(HttpsURLConnection connection) {
      Iterator iterator = this.headers.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
      }

   }

   /**
    * The unguarded twin of putAcceptType. Its argument to rebuildAcceptHeader is also below that
    * method's threshold, so "Accept" is rewritten here too.
    */
   void putAcceptTypeQuick(BodyPayload mediaType, float quality) {
      this.mediaTypeQualities.put(mediaType, Math.max(0.0F, Math.min(1.0F, quality)));
      this.rebuildAcceptHeader(-2101253168);
   }

   public Map getRequestHeaders() {
      return this.headers;
   }

   public static void clearContentType(HttpHeaders headers, byte guard) {
      // Calling through null raises the expected NullPointerException
      if(headers == null) {
         headers.removeContentTypeHeader(guard);
      }

      try {
         headers.headers.remove("Content-Type");
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.aq(" + ')');
      }
   }

   public Map getAllHeaders() {
      return this.headers;
   }

   public void setContentType(BodyPayload mediaType) {
      this.headers.put("Content-Type", mediaType.getMimeType(1847421863));
   }

   public void addAcceptType(BodyPayload acceptType) {
      this.putAcceptType(acceptType, 1.0F, -18634823);
   }

   public void setHeader(String name, String value) {
      if(name != null && !name.isEmpty()) {
         this.headers.put(name, value != null?value:"");
      }

   }

   public void addHeader(String name, String value) {
      if(name != null && !name.isEmpty()) {
         this.headers.put(name, value != null?value:"");
      }

   }

   public void replaceHeader(String name, String value) {
      if(name != null && !name.isEmpty()) {
         this.headers.put(name, value != null?value:"");
      }

   }

   public void removeHeaderByName(String name) {
      if(name != null && !name.isEmpty()) {
         this.headers.remove(name);
      }

   }

   /**
    * Adds the type at full weight, so it appears in "Accept" with no q parameter. Despite the null
    * branch, a null headers argument still ends in a NullPointerException.
    */
   public static void setAcceptType(HttpHeaders headers, BodyPayload mediaType) {
      if(headers == null) {
         headers.removeContentType();
      }

      headers.putAcceptType(mediaType, 1.0F, -1241468009);
   }

   /**
    * Draws text centred on x, with each character raised or lowered along a sine wave that
    * flattens over time. A null text returns before any drawing or colour change.
    */
   public static void drawShadowedText(Font renderer, String text, int x, int y, int color, int shadowColor, int phase, int elapsed, int[] colors) {
      if(renderer == null) {
         renderer.drawShake(text, x, x, x, x, x, x, colors);
      }

      if(text == null) {
         return;
      }

      renderer.setColors(color, shadowColor);
      int[] fittedColors = null;
      if(colors != null) {
         fittedColors = renderer.fitColors(colors, text.length());
      }

      // The wave amplitude shrinks as time passes until it reaches zero
      double amplitude = 7.0D - elapsed / 8.0D;
      // The wave fades with time: an elapsed value of 16 gives an amplitude of 5, and any value of
      // 56 or more is clamped to 0, which gives flat text.
      if(amplitude < 0.0D) {
         amplitude = 0.0D;
      }

      int[] offsets = new int[text.length()];

      for(int i = 0; i < text.length(); ++i) {
         // Character i has phase i/1.5 plus the phase argument. Casting to int truncates toward
         // zero, so each offset stays within ±amplitude.
         offsets[i] = (int)(Math.sin(i / 1.5D + phase / 1.0D) * amplitude);
      }

      // Subtracting half the string width centres the text on x. The colours are adjusted to the
      // text length first, or null is passed when no colours were given.
      renderer.drawWithOffsets(text, x - renderer.stringWidth(text) / 2, y, fittedColors, null, offsets);
   }

   public void dropHeader(String name) {
      if(name != null && !name.isEmpty()) {
         this.headers.remove(name);
      }

   }

   void setAuthorizationScheme(Messages scheme, String token) {
      this.putHeader("Authorization", String.format("%s %s", new Object[]{scheme.getSchemeName((byte)0), token}), -697530639);
   }

   String buildAcceptHeader() {
      ArrayList entries = new ArrayList(this.mediaTypeQualities.entrySet());
      Collections.sort(entries, new FloatEntryComparator(this));
      StringBuilder builder = new StringBuilder();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         if(builder.length() > 0) {
            builder.append(",");
         }

         builder.append(((BodyPayload)entry.getKey()).getMimeType(1781601134));
         float quality = (Float)entry.getValue();
         if(quality < 1.0F) {
            String formatted = this.qualityFormat.format(quality);
            builder.append(";q=").append(formatted);
         }
      }

      return builder.toString();
   }

   public void setBasicToken(String token) {
      setAuthorization(this, Messages.TOKEN, token, -674220989);
   }

   public void setBearerToken(String token) {
      setAuthorization(this, Messages.BEARER, token, 1869233010);
   }

   /**
    * Stores "Authorization" as the scheme name, one space, then the token. A null token is
    * formatted as the text "null" by String.format.
    */
   public static void setAuthorization(HttpHeaders headers, Messages scheme, String token, int guard) {
      if(headers == null) {
         headers.writeAuthorization(scheme, token, guard);
      }

      try {
         headers.putHeader("Authorization", String.format("%s %s", new Object[]{scheme.getSchemeName((byte)0), token}), -697530639);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.as(" + ')');
      }
   }

   public void deleteHeader(String name) {
      if(name != null && !name.isEmpty()) {
         this.headers.remove(name);
      }

   }

   public void setBearerTokenPlain(String token) {
      setAuthorization(this, Messages.BEARER, token, 186430481);
   }

   public void resetContentType() {
      this.headers.remove("Content-Type");
   }

   public HttpHeaders() {
      this.headers = new HashMap();
      this.mediaTypeQualities = new HashMap();
      // Locale.ROOT fixes "." as the decimal mark whatever the default locale is. The maximum of 2
      // fraction digits overrides the three digits in the pattern.
      this.qualityFormat = new DecimalFormat("#,##0.###", new DecimalFormatSymbols(Locale.ROOT));
      this.qualityFormat.setMaximumFractionDigits(2);
   }

   /**
    * Removing "Accept" first means that an empty weight map leaves no Accept header at all,
    * instead of an empty one.
    */
   public static void refreshAcceptHeader(HttpHeaders headers) {
      if(headers == null) {
         headers.getHeaderEntries();
      }

      headers.headers.remove("Accept");
      if(!headers.mediaTypeQualities.isEmpty()) {
         headers.headers.put("Accept", headers.buildAcceptValue((byte)1));
      }

   }

   public void removeContentType() {
      this.headers.remove("Content-Type");
   }

   /**
    * After removing "Accept", it writes a new value only when the guard is below -1334941768. Both
    * callers in this class pass smaller values, so for them the header is rebuilt. A larger guard
    * leaves the request with no Accept header.
    */
   void rebuildAcceptHeader(int guard) {
      try {
         this.headers.remove("Accept");
         if(!this.mediaTypeQualities.isEmpty()) {
            if(guard >= -1334941768) {
               return;
            }

            this.headers.put("Accept", this.buildAcceptValue((byte)1));
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.ak(" + ')');
      }
   }

   /**
    * Reads one slot of the canvas's values array directly, with no range check beyond Java's own
    * array bounds check.
    */
   public static int readIntAt(Canvas2 canvas, int index) {
      return canvas.values[index];
   }

   public Map getHeaderEntries() {
      return this.headers;
   }

   void setAuthorizationHeader(Messages scheme, String token) {
      this.putHeader("Authorization", String.format("%s %s", new Object[]{scheme.getSchemeName((byte)0), token}), -697530639);
   }

   /**
    * Returns the same live map as getHeaders, not a separate copy.
    */
   public Map getHeaderMapCopy() {
      return this.headers;
   }

   void updateAcceptHeader() {
      this.headers.remove("Accept");
      if(!this.mediaTypeQualities.isEmpty()) {
         this.headers.put("Accept", this.buildAcceptValue((byte)1));
      }

   }

   public void setContentTypeOf(BodyPayload mediaType) {
      this.headers.put("Content-Type", mediaType.getMimeType(2031633243));
   }

   public static String buildAcceptString(HttpHeaders headers) {
      ArrayList entries = new ArrayList(headers.mediaTypeQualities.entrySet());
      Collections.sort(entries, new FloatEntryComparator(headers));
      StringBuilder builder = new StringBuilder();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         if(builder.length() > 0) {
            builder.append(",");
         }

         builder.append(((BodyPayload)entry.getKey()).getMimeType(1678175568));
         float quality = (Float)entry.getValue();
         if(quality < 1.0F) {
            String formatted = headers.qualityFormat.format(quality);
            builder.append(";q=").append(formatted);
         }
      }

      return builder.toString();
   }

   void writeAuthorization(Messages scheme, String token, int guard) {
      try {
         this.putHeader("Authorization", String.format("%s %s", new Object[]{scheme.getSchemeName((byte)0), token}), -697530639);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.as(" + ')');
      }
   }

   public void removeContentTypeHeader(byte guard) {
      try {
         this.headers.remove("Content-Type");
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qm.aq(" + ')');
      }
   }
}
