/*
 * Loads a JSON configuration from a URL and tracks progress in a scaled state field. load, tryLoad
 * or tryOpen issue a request through HttpLoader and store state 0, and tick or update, called
 * repeatedly, pass that state to processPending. processPending waits until the resource reports
 * isStale, reads its cached bytes as JSON, and fills data through parseGroups for versions below 2
 * or ConfigParser for version 2. A decoded state of 1 makes each tick scan the lookups' resources
 * in checkReady instead. parse and parseConfig apply text straight into existing data, and the
 * accessors read fields of data, so data must be set before they are used.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class JsonConfigLoader {
   /**
    * Parsed configuration; null until a version 2 response builds it through ConfigParser. Many
    * accessors below dereference it without a check, and the version-below-2 paths call
    * parseGroups on it, so it must already exist there.
    */
   ConfigData data;
   /**
    * Holds the JSON "version" field, stored scaled by one multiplier and read back through
    * another, as state is; both constructors start it at 0.
    */
   int version;
   static final int MODE_LOCAL = 1;
   public static final int LOAD_FAILED = 2;
   public static final int LOAD_COMPLETE = 3;
   /**
    * Passed to ConfigParser.createConfig when a version 2 response is built; load, tryLoad and
    * tryOpen replace it only with a non-empty key.
    */
   String key;
   String fileName;
   Category category;
   String url;
   // stored scaled by a multiplier constant; decoded where it is read
   int state = -359901599;
   public static final int NONE = -1;
   static final int BUFFER_SIZE = 2160;
   static final double SCALE = 2607.5945876176133;
   static final int MAV_ID = 28;
   static final int MAX_RETRIES = 7;
   /**
    * Request returned by HttpLoader.request; it is cleared by clearPending and after each handled
    * response, so non-null marks a response not yet handled.
    */
   UrlResource resource;

   /**
    * Copies category, data, state, URL, file name, key and version, but leaves resource null so
    * the copy has no request of its own; a null other gives a loader with version 0 and state at
    * its initial value.
    */
   public JsonConfigLoader(JsonConfigLoader other) {
      this.version = 0;
      if(null == other) {
         return;
      }

      this.category = other.category;
      this.data = other.data;
      // Multiplying by 1 keeps the scaled value as stored, so no decoding or re-encoding happens
      // on copy.
      this.state = 1 * other.state;
      this.url = other.url;
      this.fileName = other.fileName;
      this.key = other.key;
      this.resource = null;
      this.version = 1 * other.version;
   }

   /**
    * Static form of getIndex with no guard check: the mapped index for name, or -1 when indices
    * has no such key.
    */
   public static int lookupIndex(JsonConfigLoader loader, String name) {
      return loader.data.indices.containsKey(name)?((Integer)loader.data.indices.get(name)).intValue():-1;
   }

   public Category getLoader(byte guard) {
      try {
         return this.category;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.ag(" + ')');
      }
   }

   /**
    * For a non-null address, guard must be 56 or IllegalStateException is thrown. Returns false
    * for a null or empty address, a null opener or a malformed URL, and true once the request has
    * been issued and stored.
    */
   public boolean load(String address, String newKey, HttpLoader opener, byte guard) {
      try {
         if(address != null) {
            if(guard != 56) {
               throw new IllegalStateException();
            }

            if(!address.isEmpty()) {
               if(null == opener) {
                  return false;
               }

               // Dropping the old resource first means a failure while building the URL or
               // requesting never leaves the previous response to be handled later.
               clearPending(this, 546225587);

               try {
                  this.url = address;
                  this.resource = opener.request(new URL(this.url), 456433596);
                  // A decoded state of 0 sends the next tick or update into processPending.
                  this.state = 0;
               } catch (MalformedURLException e) {
                  clearPending(this, -24854813);
                  // Stores the same state code used when a finished resource has no cached bytes;
                  // resource is already null, so ticks find nothing to process.
                  this.state = 1439606396;
                  return false;
               }

               // An empty newKey keeps the current key, so a reload can reuse the earlier one.
               if(!newKey.isEmpty()) {
                  if(guard != 56) {
                     throw new IllegalStateException();
                  }

                  this.key = newKey;
               }

               return true;
            }

            if(guard != 56) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.af(" + ')');
      }
   }

   /**
    * Takes a category from Position.getCategory, records name as the file name, and passes it with
    * first and second to the category's configure; setup, prepareLoad and beginLoad repeat these
    * steps without the exception wrapper.
    */
   public void startLoad(String name, String first, String second, byte guard) {
      try {
         this.category = Position.getCategory(1663667802);
         this.fileName = name;
         this.category.configure(this.fileName, first, second, 1335284289);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.ae(" + ')');
      }
   }

   public String displayName() {
      return this.data.getDisplayName(1371301667);
   }

   /**
    * True only when data is set, and on that path guard must be below -724857933 or
    * IllegalStateException is thrown; with data null, guard is not checked.
    */
   public boolean isLoaded(int guard) {
      try {
         boolean loaded;
         if(this.data != null) {
            if(guard >= -724857933) {
               throw new IllegalStateException();
            }

            loaded = true;
         } else {
            loaded = false;
         }

         return loaded;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.ax(" + ')');
      }
   }

   /**
    * With name present, guard must be 255 or the call throws; an absent name returns -1 without
    * checking guard.
    */
   public int getIndex(String name, short guard) {
      try {
         int index;
         if(this.data.indices.containsKey(name)) {
            if(guard != 255) {
               throw new IllegalStateException();
            }

            index = ((Integer)this.data.indices.get(name)).intValue();
         } else {
            index = -1;
         }

         return index;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.ap(" + ')');
      }
   }

   /**
    * Returns null both for an absent name and for a name mapped to null, so the two cannot be told
    * apart here.
    */
   public String getProperty(String name, byte guard) {
      try {
         return this.data.properties.containsKey(name)?(String)this.data.properties.get(name):null;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.al(" + ')');
      }
   }

   /**
    * Masking with 2047 keeps the low 11 bits, so angles wrap every 2048 units, which then map onto
    * a full turn of 2π radians.
    */
   public static float angleToRadians(int angle, int guard) {
      try {
         // E.g. 512 gives π/2, 2560 masks to 512 and also gives π/2, and -512 masks to 1536,
         // giving 3π/2.
         return (float)((angle & 2047) / 2048.0F * 6.283185307179586D);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.ag(" + ')');
      }
   }

   public ArrayList getEntries(byte guard) {
      try {
         return this.data.entries;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.av(" + ')');
      }
   }

   /**
    * Reads buffer into the group's cache through DataFrame.read, then refreshes the group's
    * frames, so the refresh runs after the new data is in place.
    */
   public static void setupTextures(PlayerGroup group, int value, ByteBuffer buffer) {
      DataFrame.read(group.cache, value, buffer, -268898047);
      PlayerGroup.refreshFramesOf(group, 992883232);
   }

   public String getLabel(int guard) {
      try {
         return this.data.label;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.ak(" + ')');
      }
   }

   public float[] getValues(int guard) {
      try {
         return this.data.values;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.ab(" + ')');
      }
   }

   public String getDisplayName(int guard) {
      try {
         return this.data.getDisplayName(1747546414);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.ac(" + ')');
      }
   }

   /**
    * Runs in two passes over data's lookups. The first returns at once, leaving state unchanged,
    * while any lookup resource still reports isStale false. The second stores one state code as
    * soon as a resource has non-empty cached bytes; if none does, the loader's own resource is
    * cleared and a different code is stored.
    */
   void checkReady(byte guard) {
      try {
         Iterator iterator = this.data.lookups.iterator();

         while(iterator.hasNext()) {
            // Any non-empty lookup list requires guard above 3; the callers in this class pass 80,
            // 101, 107 and 115.
            if(guard <= 3) {
               throw new IllegalStateException();
            }

            ConfigResource entry = (ConfigResource)iterator.next();
            if(entry.resource != null) {
               if(guard <= 3) {
                  throw new IllegalStateException();
               }

               if(!entry.resource.isStale(1559826835)) {
                  if(guard <= 3) {
                     return;
                  }
                  return;
               }
            }
         }

         // Reached only when every lookup that has a resource has reported isStale true.
         iterator = this.data.lookups.iterator();

         while(iterator.hasNext()) {
            if(guard <= 3) {
               throw new IllegalStateException();
            }

            ConfigResource entry = (ConfigResource)iterator.next();
            if(entry.resource != null) {
               byte[] bytes = UrlResource.getCachedBytes(entry.resource, 2116050798);
               if(null != bytes) {
                  if(guard <= 3) {
                     throw new IllegalStateException();
                  }

                  // Zero-length bytes are treated the same as missing bytes and do not end the
                  // scan.
                  if(bytes.length > 0) {
                     this.state = 719803198;
                     return;
                  }
               }
            }
         }

         // Also reached for an empty lookup list, since both passes then do nothing.
         clearPending(this, 383575319);
         this.state = 1799507995;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.ar(" + ')');
      }
   }

   /**
    * Same dispatch as tick without the wrapper: decoded state 0 handles the pending response,
    * decoded state 1 scans lookup resources, and any other state does nothing.
    */
   public void update(HttpLoader opener) {
      switch(506278495 * this.state) {
      case 0:
         processPending(this, opener, 248512243);
         break;
      case 1:
         this.checkReady((byte)115);
      }

      ;
   }

   public Category getActiveLoader() {
      return this.category;
   }

   public Category currentLoader() {
      return this.category;
   }

   /**
    * Static form of resetResource: nulls the loader's resource, so processPending has no response
    * left to handle.
    */
   public static void clearPending(JsonConfigLoader loader, int guard) {
      JsonConfigLoader target = loader;
      if(loader == null) {
         target.resetResource(guard);
      }

      try {
         target.resource = null;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.az(" + ')');
      }
   }

   public JsonConfigLoader() {
      this.version = 0;
   }

   /**
    * Returns data's own list rather than a copy, so changes made through it show up in data.
    */
   public ArrayList getLookups(int guard) {
      try {
         return this.data.lookups;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.aq(" + ')');
      }
   }

   public void setup(String name, String first, String second) {
      // Each call replaces category with whatever Position.getCategory returns before configuring
      // it.
      this.category = Position.getCategory(2099198705);
      this.fileName = name;
      this.category.configure(this.fileName, first, second, 1335284289);
   }

   public void prepareLoad(String name, String first, String second) {
      this.category = Position.getCategory(677097997);
      this.fileName = name;
      this.category.configure(this.fileName, first, second, 1335284289);
   }

   /**
    * Repeats checkReady's two-pass scan without guard checks or the exception wrapper; checkState
    * and refreshStatus do the same.
    */
   void checkResources() {
      Iterator iterator = this.data.lookups.iterator();

      ConfigResource entry;
      while(iterator.hasNext()) {
         entry = (ConfigResource)iterator.next();
         if(entry.resource != null && !entry.resource.isStale(-1818758554)) {
            return;
         }
      }

      iterator = this.data.lookups.iterator();

      while(iterator.hasNext()) {
         entry = (ConfigResource)iterator.next();
         if(entry.resource != null) {
            byte[] bytes = UrlResource.getCachedBytes(entry.resource, 2054567092);
            if(null != bytes && bytes.length > 0) {
               this.state = 719803198;
               return;
            }
         }
      }

      clearPending(this, 1243212427);
      this.state = 1799507995;
   }

   public ArrayList groups() {
      return this.data.groups;
   }

   /**
    * hasConfig, hasData, isReady, isConfigLoaded and isAvailableNow only test data for null,
    * unlike isLoaded, which also checks guard.
    */
   public boolean hasConfig() {
      return this.data != null;
   }

   public boolean hasData() {
      return this.data != null;
   }

   public ArrayList entries() {
      return this.data.entries;
   }

   /**
    * Returns the state decoded with the same multiplier that tick and update use, e.g. 0 right
    * after a request is issued.
    */
   public static int getState(JsonConfigLoader loader, int guard) {
      JsonConfigLoader target = loader;
      if(loader == null) {
         return target.getVersion(guard);
      } else {
         try {
            return 506278495* target.state;
         } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "mg.as(" + ')');
         }
      }
   }

   public boolean isReady() {
      return this.data != null;
   }

   public boolean isConfigLoaded() {
      return this.data != null;
   }

   /**
    * Same lookup as getProperty without the wrapper; null when name is absent.
    */
   public String findProperty(String name) {
      return this.data.properties.containsKey(name)?(String)this.data.properties.get(name):null;
   }

   public String lookupProperty(String name) {
      return this.data.properties.containsKey(name)?(String)this.data.properties.get(name):null;
   }

   /**
    * lookups, listLookups, allLookups and getLookups all return the same list held by data.
    */
   public ArrayList lookups() {
      return this.data.lookups;
   }

   public ArrayList listLookups() {
      return this.data.lookups;
   }

   public ArrayList allLookups() {
      return this.data.lookups;
   }

   public boolean isAvailableNow() {
      return this.data != null;
   }

   /**
    * Same request steps as load without guard checks: false for a null or empty address, a null
    * opener or a malformed URL, true once the request is stored.
    */
   public boolean tryLoad(String address, String newKey, HttpLoader opener) {
      if(address != null && !address.isEmpty()) {
         if(null == opener) {
            return false;
         }

         clearPending(this, 885225900);

         try {
            this.url = address;
            this.resource = opener.request(new URL(this.url), -1198501383);
            this.state = 0;
         } catch (MalformedURLException e) {
            clearPending(this, 1936212690);
            this.state = 1439606396;
            return false;
         }

         if(!newKey.isEmpty()) {
            this.key = newKey;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Static form of checkResources, working on loader instead of this.
    */
   public static void checkState(JsonConfigLoader loader) {
      Iterator iterator = loader.data.lookups.iterator();

      ConfigResource entry;
      while(iterator.hasNext()) {
         entry = (ConfigResource)iterator.next();
         if(entry.resource != null && !entry.resource.isStale(916305028)) {
            return;
         }
      }

      iterator = loader.data.lookups.iterator();

      while(iterator.hasNext()) {
         entry = (ConfigResource)iterator.next();
         if(entry.resource != null) {
            byte[] bytes = UrlResource.getCachedBytes(entry.resource, 2050561712);
            if(null != bytes && bytes.length > 0) {
               loader.state = 719803198;
               return;
            }
         }
      }

      clearPending(loader, 1315295624);
      loader.state = 1799507995;
   }

   public ArrayList listEntries() {
      return this.data.entries;
   }

   public ArrayList allGroups() {
      return this.data.groups;
   }

   public float[] values() {
      return this.data.values;
   }

   public float[] valueArray() {
      return this.data.values;
   }

   public float[] listValues() {
      return this.data.values;
   }

   /**
    * Parses text straight into the existing data instead of waiting for a download. The result is
    * true when the decoded state ends below 3, and on that path guard must be -499109713.
    */
   public boolean parse(String text, HttpLoader opener, int guard) {
      try {
         try {
            // text.getBytes uses the platform default charset.
            JSONObject json = JsonContent.jsonOf(new JsonContent(text.getBytes()), (byte)-11);

            try {
               // A missing or non-integer version makes getInt throw; the catch clears the pending
               // resource and returns false.
               this.version = json.getInt("version") * 1292211927;
            } catch (Exception e) {
               clearPending(this, 38202739);
               this.state = -2135557702;
               return false;
            }

            // This path never creates data, so it needs data set earlier, for example by a version
            // 2 response in processPending.
            if(!this.data.parseGroups(json, this.version * -781599513, opener, -978928601)) {
               if(guard != -499109713) {
                  throw new IllegalStateException();
               }

               this.state = -2135557702;
            }

            int mode;
            // mode is 1 when data has lookups still to scan in checkReady and 2 when it has none;
            // with lookups present, guard must be -499109713.
            if(!this.data.lookups.isEmpty()) {
               if(guard != -499109713) {
                  throw new IllegalStateException();
               }

               mode = 1;
            } else {
               mode = 2;
            }

            this.state = 359901599* mode;
         } catch (UnsupportedEncodingException e) {
            this.state = -2135557702;
         }

         boolean ok;
         // Only the decoded value is compared, so the scaled value stored in state is never
         // compared directly.
         if(506278495* this.state < 3) {
            if(guard != -499109713) {
               throw new IllegalStateException();
            }

            ok = true;
         } else {
            ok = false;
         }

         return ok;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.ad(" + ')');
      }
   }

   public void beginLoad(String name, String first, String second) {
      this.category = Position.getCategory(1160858775);
      this.fileName = name;
      this.category.configure(this.fileName, first, second, 1335284289);
   }

   /**
    * resetPending, clearResource and resetResource all just null resource; only resetResource
    * wraps runtime exceptions.
    */
   void resetPending() {
      this.resource = null;
   }

   /**
    * Handles the pending response once resource reports isStale true. Missing bytes store the
    * malformed-URL state code. A version below 2 goes to parseGroups on the existing data, and
    * version 2 builds a new data from ConfigParser.instance with key, then runs checkReady. Other
    * versions leave data as it is.
    */
   void parseResource(HttpLoader opener) {
      if(null != this.resource && this.resource.isStale(2118453668)) {
         byte[] bytes = UrlResource.getCachedBytes(this.resource, 2080172495);
         if(null == bytes) {
            clearPending(this, 397815328);
            this.state = 1439606396;
            return;
         }

         try {
            JSONObject json = JsonContent.jsonOf(new JsonContent(bytes), (byte)51);
            // Returns without clearing resource, so a later call reads the same cached bytes
            // again.
            if(json == null) {
               return;
            }

            try {
               this.version = json.getInt("version") * 1292211927;
            } catch (Exception e) {
               clearPending(this, 85117464);
               this.state = -2135557702;
               return;
            }

            // A version of 3 or more matches neither branch, so only the lookups-based state set
            // below applies, and only when data exists.
            if(-781599513* this.version < 2) {
               if(!this.data.parseGroups(json, this.version * -781599513, opener, -149263953)) {
                  this.state = -2135557702;
               }
            } else if(2 == -781599513* this.version) {
               ConfigParser parser = ConfigParser.instance;
               ConfigParser.populate(parser, json, this.version * -781599513, opener, (byte)-45);
               // A null result from createConfig leaves data null and stores its own state code,
               // which the data check below then leaves in place.
               this.data = parser.createConfig(this.key, (short)732);
               if(this.data != null) {
                  this.checkReady((byte)101);
                  this.state = 359901599;
               } else {
                  this.state = -1775656103;
               }
            }
         } catch (UnsupportedEncodingException e) {
            clearPending(this, 1591397314);
            this.state = -2135557702;
            return;
         }

         // When data exists, state is rebuilt from whether data has lookups (1 or 2 before
         // scaling), replacing any code written in the branches above.
         if(null != this.data) {
            this.state = (!this.data.lookups.isEmpty()?1:2) * 359901599;
         }

         // Clearing resource marks the response handled, so later ticks in the same state find
         // nothing to process.
         this.resource = null;
      }
   }

   /**
    * Static form of processResource, reached from tick and update for decoded state 0; it takes
    * the same steps as parseResource. A guard at or below -699157928 returns early on most
    * branches, while tick and update both pass larger values.
    */
   public static void processPending(JsonConfigLoader loader, HttpLoader opener, int guard) {
      JsonConfigLoader target = loader;
      if(loader == null) {
         target.processResource(opener, guard);
      } else {
         try {
            if(null != target.resource) {
               // Until isStale reports true nothing changes, so each tick polls the same resource
               // again.
               if(target.resource.isStale(253053591)) {
                  byte[] bytes = UrlResource.getCachedBytes(target.resource, 2115320812);
                  if(null == bytes) {
                     if(guard <= -699157928) {
                        return;
                     }

                     clearPending(target, 407798751);
                     target.state = 1439606396;
                     return;
                  }

                  try {
                     JSONObject json = JsonContent.jsonOf(new JsonContent(bytes), (byte)27);
                     if(json == null) {
                        if(guard <= -699157928) {
                           return;
                        }

                        return;
                     }

                     try {
                        target.version = json.getInt("version") * 1292211927;
                     } catch (Exception e) {
                        clearPending(target, -64623653);
                        target.state = -2135557702;
                        return;
                     }

                     if(-781599513* target.version < 2) {
                        if(guard <= -699157928) {
                           return;
                        }

                        if(!target.data.parseGroups(json, target.version * -781599513, opener, -1171378658)) {
                           if(guard <= -699157928) {
                              return;
                           }

                           target.state = -2135557702;
                        }
                     } else if(2 == -781599513* target.version) {
                        if(guard <= -699157928) {
                           return;
                        }

                        ConfigParser parser = ConfigParser.instance;
                        ConfigParser.populate(parser, json, target.version * -781599513, opener, (byte)-59);
                        target.data = parser.createConfig(target.key, (short)732);
                        if(target.data != null) {
                           if(guard <= -699157928) {
                              throw new IllegalStateException();
                           }

                           target.checkReady((byte)80);
                           target.state = 359901599;
                        } else {
                           target.state = -1775656103;
                        }
                     }
                  } catch (UnsupportedEncodingException e) {
                     clearPending(target, 1848776005);
                     target.state = -2135557702;
                     return;
                  }

                  if(null != target.data) {
                     target.state = (!target.data.lookups.isEmpty()?1:2) * 359901599;
                  }

                  target.resource = null;
                  return;
               }

               if(guard <= -699157928) {
                  return;
               }
            }

         } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "mg.am(" + ')');
         }
      }
   }

   /**
    * Same two-pass lookup scan as checkReady and checkResources, without guard checks.
    */
   void refreshStatus() {
      Iterator iterator = this.data.lookups.iterator();

      while(iterator.hasNext()) {
         ConfigResource entry = (ConfigResource)iterator.next();
         if(entry.resource != null && !entry.resource.isStale(-1193488630)) {
            return;
         }
      }

      iterator = this.data.lookups.iterator();

      while(iterator.hasNext()) {
         ConfigResource entry = (ConfigResource)iterator.next();
         if(entry.resource != null) {
            byte[] bytes = UrlResource.getCachedBytes(entry.resource, 2066721178);
            if(null != bytes && bytes.length > 0) {
               this.state = 719803198;
               return;
            }
         }
      }

      clearPending(this, 1072138567);
      this.state = 1799507995;
   }

   /**
    * Static form of parseConfig: version read, parseGroups into existing data, then a state from
    * whether lookups exist; returns true when the decoded state is below 3.
    */
   public static boolean parseJson(JsonConfigLoader loader, String text, HttpLoader opener) {
      JsonConfigLoader target = loader;
      if(loader == null) {
         target.getActiveLoader();
      }

      try {
         JSONObject json = JsonContent.jsonOf(new JsonContent(text.getBytes()), (byte)-31);

         try {
            target.version = json.getInt("version") * 1292211927;
         } catch (Exception e) {
            clearPending(target, 1024279988);
            target.state = -2135557702;
            return false;
         }

         if(!target.data.parseGroups(json, target.version * -781599513, opener, -1330213309)) {
            target.state = -2135557702;
         }

         target.state = (!target.data.lookups.isEmpty()?1:2) * 359901599;
      } catch (UnsupportedEncodingException e) {
         target.state = -2135557702;
      }

      // A failed version read has already returned false; the other failure codes are compared
      // here.
      return 506278495* target.state < 3;
   }

   void clearResource() {
      this.resource = null;
   }

   /**
    * Called repeatedly to drive the load: decoded state 0 handles the pending response and decoded
    * state 1 scans lookup resources; other states do nothing.
    */
   public void tick(HttpLoader opener, byte guard) {
      try {
         switch(506278495* this.state) {
         case 0:
            processPending(this, opener, -292288669);
            break;
         case 1:
            this.checkReady((byte)107);
         }

         ;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.aa(" + ')');
      }
   }

   /**
    * Same steps as parse without guard checks or the exception wrapper.
    */
   public boolean parseConfig(String text, HttpLoader opener) {
      try {
         JSONObject json = JsonContent.jsonOf(new JsonContent(text.getBytes()), (byte)-91);

         try {
            this.version = json.getInt("version") * 1292211927;
         } catch (Exception e) {
            clearPending(this, 1651260293);
            this.state = -2135557702;
            return false;
         }

         if(!this.data.parseGroups(json, this.version * -781599513, opener, 1398502176)) {
            this.state = -2135557702;
         }

         this.state = (!this.data.lookups.isEmpty()?1:2) * 359901599;
      } catch (UnsupportedEncodingException e) {
         this.state = -2135557702;
      }

      return 506278495* this.state < 3;
   }

   /**
    * Same as tryLoad: a new request replaces any pending one, and a non-empty newKey replaces key.
    */
   public boolean tryOpen(String address, String newKey, HttpLoader opener) {
      if(address != null && !address.isEmpty()) {
         if(null == opener) {
            return false;
         }

         clearPending(this, 1786821420);

         try {
            this.url = address;
            this.resource = opener.request(new URL(this.url), -794131789);
            this.state = 0;
         } catch (MalformedURLException e) {
            clearPending(this, 94533401);
            this.state = 1439606396;
            return false;
         }

         if(!newKey.isEmpty()) {
            this.key = newKey;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Static form of getGroups, returning data's own group list.
    */
   public static ArrayList listGroups(JsonConfigLoader loader, byte guard) {
      JsonConfigLoader target = loader;
      if(loader == null) {
         return target.getGroups(guard);
      } else {
         try {
            return target.data.groups;
         } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "mg.ao(" + ')');
         }
      }
   }

   /**
    * Builds a new array on every call, in the order PRIMARY, SECONDARY, TERTIARY, so callers may
    * change it freely.
    */
   public static LoadMode[] loadModes(int guard) {
      try {
         return new LoadMode[]{LoadMode.PRIMARY, LoadMode.SECONDARY, LoadMode.TERTIARY};
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.ag(" + ')');
      }
   }

   /**
    * Decodes the stored version; a loader that has not read a version returns 0, since both
    * constructors store 0.
    */
   public int getVersion(int guard) {
      try {
         return -781599513 * this.version;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.as(" + ')');
      }
   }

   public String resolveDisplayName() {
      return this.data.getDisplayName(1222800888);
   }

   void resetResource(int guard) {
      try {
         this.resource = null;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.az(" + ')');
      }
   }

   /**
    * Instance form of processPending, with the same guard checks and the same state codes.
    */
   void processResource(HttpLoader opener, int guard) {
      try {
         if(null != this.resource) {
            if(this.resource.isStale(253053591)) {
               byte[] bytes = UrlResource.getCachedBytes(this.resource, 2115320812);
               if(null == bytes) {
                  if(guard <= -699157928) {
                     return;
                  }

                  clearPending(this, 407798751);
                  this.state = 1439606396;
                  return;
               }

               try {
                  JSONObject json = JsonContent.jsonOf(new JsonContent(bytes), (byte)27);
                  // A null JSON result leaves resource set and state unchanged, so the next tick
                  // tries the same bytes again.
                  if(json == null) {
                     if(guard <= -699157928) {
                        return;
                     }

                     return;
                  }

                  try {
                     this.version = json.getInt("version") * 1292211927;
                  } catch (Exception e) {
                     clearPending(this, -64623653);
                     this.state = -2135557702;
                     return;
                  }

                  // Versions below 2 update the existing data in place, while version 2 replaces
                  // data with a new one from ConfigParser.
                  if(-781599513 * this.version < 2) {
                     if(guard <= -699157928) {
                        return;
                     }

                     if(!this.data.parseGroups(json, this.version * -781599513, opener, -1171378658)) {
                        if(guard <= -699157928) {
                           return;
                        }

                        this.state = -2135557702;
                     }
                  } else if(2 == -781599513* this.version) {
                     if(guard <= -699157928) {
                        return;
                     }

                     ConfigParser parser = ConfigParser.instance;
                     ConfigParser.populate(parser, json, this.version * -781599513, opener, (byte)-59);
                     this.data = parser.createConfig(this.key, (short)732);
                     if(this.data != null) {
                        if(guard <= -699157928) {
                           throw new IllegalStateException();
                        }

                        this.checkReady((byte)80);
                        this.state = 359901599;
                     } else {
                        this.state = -1775656103;
                     }
                  }
               } catch (UnsupportedEncodingException e) {
                  clearPending(this, 1848776005);
                  this.state = -2135557702;
                  return;
               }

               if(null != this.data) {
                  this.state = (!this.data.lookups.isEmpty()?1:2) * 359901599;
               }

               this.resource = null;
               return;
            }

            if(guard <= -699157928) {
               return;
            }
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.am(" + ')');
      }
   }

   /**
    * Wraps any runtime failure, for example data being null, with a tag for this method.
    */
   public ArrayList getGroups(byte guard) {
      try {
         return this.data.groups;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mg.ao(" + ')');
      }
   }
}
