/*
 * Receives the built file descriptor during PageSection's static initialization and stores it, the
 * RRPageSection message descriptor and a field accessor table in PageSection's static fields.
 */
package com.miteto.proto.domain;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
  * internal use ONLY
  */
final class PageSectionDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
     @Override
     final public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root) {
       PageSection.descriptor = root;
       PageSection.internal_static_RRPageSection_descriptor =
         PageSection.getDescriptor().getMessageTypes().get(0);
       PageSection.internal_static_RRPageSection_fieldAccessorTable = new
         GeneratedMessage.FieldAccessorTable(
           PageSection.internal_static_RRPageSection_descriptor,
           new String[] { "SectionId", "Objects", });
       // Returning null registers no extensions for this file.
       return null;
     }
   }
