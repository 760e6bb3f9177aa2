/*
 * Finds a module's resolution anchor by reading the ResolutionAnchorProvider capability stored
 * under one shared key and asking that provider.
 */
package app.cloud;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.ResolutionAnchorProvider;

public abstract class ModuleResolutionAnchorKt {
   public static final CapabilityKey resolutionAnchorKey;

   public static final ModuleDescriptor resolutionAnchorOf(ModuleDescriptor moduleDescriptor) {
      ResolutionAnchorProvider provider = (ResolutionAnchorProvider)moduleDescriptor.getCapability(resolutionAnchorKey);
      ModuleDescriptor anchor;
      // A module without that capability has no anchor, so the result is null.
      if (provider == null) {
         anchor = null;
      } else {
         anchor = provider.getResolutionAnchor(moduleDescriptor);
      }

      return anchor;
   }

   static {
      resolutionAnchorKey = new CapabilityKey("ResolutionAnchorProvider");
   }
}
