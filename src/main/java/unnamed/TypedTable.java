/*
 * Holds a table read from one FileStore entry: ElementKind column types in types and, at the same
 * index in maps, a HashMap from decoded keys to lists of integer ids. Both constructors read an
 * entry and parse it with readTableInto. When the store returns null, types and maps stay null,
 * which isLoaded and hasTypes report. readTableFirst to readTableFourth and readTableInto parse
 * one layout: a varint column count, then for each column a type-id byte, a varint entry count and
 * entries made of a key, a varint id count and that many varint ids.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypedTable extends LinkedNode {

   public static final int FLAG_NONE = 0;
   public static final int FLAG_ALL = 0;
   /**
    * Column kinds, parallel to maps; null until an entry has been parsed.
    */
   ElementKind[] types;
   static final int NULL_INDEX = 0;
   /**
    * One Map per column from key to a List of Integer ids, added in column order so maps.get(i)
    * belongs to types[i].
    */
   List maps;


   /**
    * Example: a column count of 1, a type-id byte that byId resolves to INT, entry count 1, a key,
    * id count 2 and ids 5 and 9 give types = [INT] and maps[0] = {key: [5, 9]}.
    */
   void readTableFirst(Buffer buffer) {
      int count = buffer.readVarInt(1741032871);
      // New containers replace any earlier parse, so calling a reader again discards old contents
      // rather than merging.
      this.types = new ElementKind[count];
      this.maps = new ArrayList<>(count);

      for(int index = 0; index < count; ++index) {
    	 this.types[index] = ElementKind.byId(buffer.readUnsignedByte((byte)-8));
         int entryCount = buffer.readVarInt(-128621917);
         Map map = new HashMap<>(entryCount);

         // A key that appears twice keeps only its last id list, because HashMap.put replaces the
         // earlier value.
         while(entryCount-- > 0) {
            Object key = this.types[index].decodeValue(buffer, -642118858);
            int idCount = buffer.readVarInt(-1348562909);
            ArrayList<Integer> ids = new ArrayList();

            while(idCount-- > 0) {
               ids.add(buffer.readVarInt(1015766382));
            }

            map.put(key, ids);
         }

         // index equals the list's size here, so add(index, map) appends and keeps maps aligned
         // with types.
         this.maps.add(index, map);
      }

   }

   /**
    * Delegates to TableLoader.load; fetchTableById does the same with a different second argument.
    */
   public static TypedTable fetchTable(int id) {
      return TableLoader.load(id, -1827648067);
   }

   /**
    * Reads entry (id, 0); a null result leaves the table unloaded instead of failing.
    */
   public TypedTable(FileStore store, int id) {
      byte[] data = store.read(id, 0, -171799348);
      if(null != data) {
    	 readTableInto(this, new Buffer(data), -1635194102);
      }

   }

   /**
    * True once a parse has set types; hasTypes returns the same without the exception wrapper.
    */
   public boolean isLoaded(byte flag) {
      try {
         return this.types != null;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ye.ag(" + ')');
      }
   }

   /**
    * Same parse and effect as readTableFirst.
    */
   void readTableSecond(Buffer buffer) {
      int count = buffer.readVarInt(503749148);
      this.types = new ElementKind[count];
      this.maps = new ArrayList<>(count);
      for(int index = 0; index < count; ++index) {
         this.types[index] = ElementKind.byId(buffer.readUnsignedByte((byte)-48));
         int entryCount = buffer.readVarInt(1030476910);
         Map map = new HashMap<>(entryCount);

         while(entryCount-- > 0) {
            Object key = this.types[index].decodeValue(buffer, -642118858);
            int idCount = buffer.readVarInt(-850220656);
            ArrayList<Integer> ids = new ArrayList();

            while(idCount-- > 0) {
               ids.add(buffer.readVarInt(-1069229764));
            }

            map.put(key, ids);
         }

         this.maps.add(index, map);
      }

   }

   public static boolean isReady(SanitizedText text) {
      if(text == null) {
         text.rawText();
      }

      return null != text.cleaned;
   }

   public static TypedTable fetchTableById(int id) {
      return TableLoader.load(id, -1981681488);
   }

   /**
    * A negative index falls back to column 0 unless check differs from 116200288, which throws a
    * wrapped IllegalStateException. An absent key gives null. maps is read directly, so the table
    * must be loaded.
    */
   public List lookupList(Object key, int index, int check) {
      try {
         if(index < 0) {
            if(check != 116200288) {
               throw new IllegalStateException();
            }

            index = 0;
         }

         return (List)((Map)this.maps.get(index)).get(key);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ye.ae(" + ')');
      }
   }

   public boolean hasTypes() {
      return types != null;
   }


   /**
    * Same parse as readTableFirst.
    */
   void readTableThird(Buffer buffer) {
      int count = buffer.readVarInt(-190186202);
      this.types = new ElementKind[count];
      this.maps = new ArrayList<>(count);

      for(int index = 0; index < count; ++index) {
    	 this.types[index] = ElementKind.byId(buffer.readUnsignedByte((byte)5));
         int entryCount = buffer.readVarInt(-666242401);
         Map map = new HashMap<>(entryCount);

         while(entryCount-- > 0) {
            Object key = this.types[index].decodeValue(buffer, -642118858);
            int idCount = buffer.readVarInt(119173739);
            ArrayList<Integer> ids = new ArrayList();

            while(idCount-- > 0) {
               ids.add(buffer.readVarInt(-818895896));
            }

            map.put(key, ids);
         }

         this.maps.add(index, map);
      }

   }

   public static void readTableInto(TypedTable table, Buffer buffer, int check) {
	  if(table==null){
		  table.readTableChecked(buffer, check);
		  return;
	  }
      try {
         // A check of -275069043 throws IllegalStateException at the first column, entry or id
         // reached, so a zero-column entry still returns normally.
         int count = buffer.readVarInt(557457403);
         table.types = new ElementKind[count];
         table.maps = new ArrayList<>(count);

         for(int index = 0; index < count; ++index) {
            if(check == -275069043) {
               throw new IllegalStateException();
            }

            table.types[index] = ElementKind.byId(buffer.readUnsignedByte((byte)-70));
            int entryCount = buffer.readVarInt(440653982);
            Map map = new HashMap<>(entryCount);

            while(entryCount-- > 0) {
               if(check == -275069043) {
                  throw new IllegalStateException();
               }

               Object key = table.types[index].decodeValue(buffer, -642118858);
               int idCount = buffer.readVarInt(-2019932517);
               ArrayList<Integer> ids = new ArrayList();

               while(idCount-- > 0) {
                  if(check == -275069043) {
                     throw new IllegalStateException();
                  }

                  ids.add(buffer.readVarInt(252991825));
               }

               map.put(key, ids);
            }

            table.maps.add(index, map);
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ye.af(" + ')');
      }
   }

   public static InterfaceComponent getHandle(DrawCommand node) {
      return node.widget;
   }

   /**
    * Reads entry (id, offset + 1): offset 0 reads slot 1, and offset -1 reads slot 0, as the
    * two-argument constructor does.
    */
   public TypedTable(FileStore store, int id, int offset) {
      byte[] data = store.read(id, 1 + offset, -501552871);
      if(data != null) {
    	 readTableInto(this, new Buffer(data), -1377181603);
      }
   }

   /**
    * Same parse as readTableFirst.
    */
   void readTableFourth(Buffer buffer) {
      int count = buffer.readVarInt(-245226626);
      this.types = new ElementKind[count];
      this.maps = new ArrayList<>(count);

      for(int index = 0; index < count; ++index) {
    	  this.types[index] = ElementKind.byId(buffer.readUnsignedByte((byte)-53));
         int entryCount = buffer.readVarInt(1500503998);
         Map map = new HashMap<>(entryCount);

         while(entryCount-- > 0) {
            Object key = this.types[index].decodeValue(buffer, -642118858);
            int idCount = buffer.readVarInt(-1565169153);
            ArrayList<Integer> ids = new ArrayList();

            while(idCount-- > 0) {
               ids.add(buffer.readVarInt(-541187398));
            }

            map.put(key, ids);
         }

         this.maps.add(index, map);
      }

   }

   /**
    * Unwrapped form of lookupList: a negative index becomes 0, and an absent key gives null.
    */
   public List lookupValues(Object key, int index) {
      if(index < 0) {
         index = 0;
      }

      return (List)((Map)this.maps.get(index)).get(key);
   }


   /**
    * Same structure and check rule as readTableInto, but count, type id, entry count and ids come
    * from crc32ChecksumAlt, readShortOffsetBE and readIntMixedAlt. Keys and id counts are read as
    * in the other parsers.
    */
   void readTableChecked(Buffer buffer, int check) {
      try {
         int count = buffer.crc32ChecksumAlt(557457403);
         this.types = new ElementKind[count];
         this.maps = new ArrayList<>(count);

         for(int index = 0; index < count; ++index) {
            if(check == -275069043) {
               throw new IllegalStateException();
            }

            this.types[index] = ElementKind.byId(buffer.readShortOffsetBE((byte)-70));
            int entryCount = buffer.readIntMixedAlt(440653982);
            Map map = new HashMap<>(entryCount);

            while(entryCount-- > 0) {
               if(check == -275069043) {
                  throw new IllegalStateException();
               }

               Object key = this.types[index].decodeValue(buffer, -642118858);
               int idCount = buffer.readVarInt(-2019932517);
               ArrayList<Integer> ids = new ArrayList();

               while(idCount-- > 0) {
                  if(check == -275069043) {
                     throw new IllegalStateException();
                  }

                  ids.add(buffer.readIntMixedAlt(252991825));
               }

               map.put(key, ids);
            }

            this.maps.add(index, map);
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ye.af(" + ')');
      }
   }

}
