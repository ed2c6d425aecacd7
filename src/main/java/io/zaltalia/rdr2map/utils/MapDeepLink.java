package io.zaltalia.rdr2map.utils;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   k = 1,
   mv = {1, 1, 15},
   bv = {1, 0, 3},
   d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0010\u000b\n\0\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\b\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\t\u0010\u0007\u001a\u00020\u0003H\u00c6\u0003J\u0013\u0010\b\u001a\u00020\u00002\b\b\u0002\u0010\u0002\u001a\u00020\u0003H\u00c6\u0001J\u0013\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u00d6\u0003J\t\u0010\r\u001a\u00020\u0003H\u00d6\u0001J\t\u0010\u000e\u001a\u00020\u000fH\u00d6\u0001R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0010",
   d2 = {"Lio/zaltalia/rdr2map/utils/MapDeepLink;", "Lio/zaltalia/rdr2map/utils/DeepLink;", "mapId", "", "(I)V", "getMapId", "()I", "component1", "copy", "equals", "", "other", "", "hashCode", "toString", "", "app_gta5Release"}
)
public final class MapDeepLink extends DeepLink {
   private final int mapId;

   public MapDeepLink(int mapId) {
      super();
      this.mapId = mapId;
   }

   public final int getMapId() {
      return this.mapId;
   }

   public static MapDeepLink copy$default(MapDeepLink link, int mapId, int mask, Object marker) {
      if((mask & 1) != 0) {
         mapId = link.mapId;
      }

      return link.copy(mapId);
   }

   @NotNull
   public final MapDeepLink copy(int mapId) {
      return new MapDeepLink(mapId);
   }

   public final int component1() {
      return this.mapId;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if(this != other) {
         if(other instanceof MapDeepLink) {
            MapDeepLink link = (MapDeepLink)other;
            if(this.mapId == link.mapId) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return this.mapId;
   }

   @Override
   @NotNull
   public String toString() {
      return "MapDeepLink(mapId=" + this.mapId + ")";
   }
}
