/*
 * Implements the protobuf message RRPageSection, which has a required string sectionId and a
 * repeated list of Object.RRObject messages, along with its Builder, its read interface and the
 * file-level descriptor. The CodedInputStream constructor reads wire tags and fills an immutable
 * message, and writeTo and getSerializedSize turn that message back into bytes. The Builder keeps
 * its list either as a plain list guarded by an ownership bit or, once nested builders are asked
 * for, inside a RepeatedFieldBuilder; buildPartial hands that state to a new message. The static
 * block at the end must run before any descriptor or reflection access, because it fills the
 * static descriptor fields through PageSectionDescriptorAssigner.
 */
package com.miteto.proto.domain;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class only; the private constructor prevents instances, and all members are static.
 */
public final class PageSection {
   private PageSection() {}
   /**
    * No extensions are declared here, so the registry is left unchanged.
    */
   public static void registerAllExtensions(final ExtensionRegistry registry) {
   }
   /**
    * Protobuf type {@code RRPageSection}
    */
   public static final class RRPageSection extends
       GeneratedMessage
          implements RRPageSectionOrBuilder {
     // Use RRPageSection.newBuilder() to construct.
     private RRPageSection(final GeneratedMessage.Builder<?> builder) {
       super(builder);
       // Unknown fields collected by the builder move into the message, so they are written out
       // again by writeTo.
       this.unknownFields = builder.getUnknownFields();
     }
     /**
      * Used only by the static initializer to make the default instance; fields stay unset until
      * initFields runs there.
      */
     private RRPageSection(final boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

     /**
      * Assigned once in the static block; it has no sectionId bit set, so isInitialized returns
      * false for it.
      */
     private static final RRPageSection defaultInstance;
     public static RRPageSection getDefaultInstance() {
       return defaultInstance;
     }

     @Override
     public final RRPageSection getDefaultInstanceForType() {
       return defaultInstance;
     }

     private final UnknownFieldSet unknownFields;
     @Override
     public final UnknownFieldSet
         getUnknownFields() {
       return unknownFields;
     }
     RRPageSection(
         final CodedInputStream input,
         final ExtensionRegistryLite extensionRegistry)
         throws InvalidProtocolBufferException {
       initFields();
       // Records whether objects_ has been replaced by a fresh ArrayList during this parse,
       // because initFields leaves it as the shared immutable empty list, which must never be
       // added to.
       int mutable_bitField0_ = 0;
       final UnknownFieldSet.Builder unknownFields =
           UnknownFieldSet.newBuilder();
       boolean done = false;
       try {
         while (!done) {
           // A tag packs the field number and wire type as (field << 3) | type; 0 means the input
           // ended.
           final int tag = input.readTag();
           switch (tag) {
             case 0:
               done = true;
               break;
             default: {
               // parseUnknownField keeps unrecognized fields in unknownFields and returns false
               // only on an end-group tag, which also ends the loop.
               if (!parseUnknownField(input, unknownFields,
                                      extensionRegistry, tag)) {
                 done = true;
               }
               break;
             }
             // Tag 10 is field 1 with wire type 2, that is (1 << 3) | 2; it is stored as raw bytes
             // and decoded to a String lazily, and if the field appears twice the last value wins.
             case 10: {
               bitField0_ |= 0x00000001;
               sectionId_ = input.readBytes();
               break;
             }
             // Tag 18 is field 2 with wire type 2, that is (2 << 3) | 2.
             case 18: {
               // The first occurrence of field 2 allocates the list, and later occurrences append
               // in wire order, so two tag-18 entries give a list of size 2.
               if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                 objects_ = new ArrayList<Object.RRObject>();
                 mutable_bitField0_ |= 0x00000002;
               }
               objects_.add(input.readMessage(Object.RRObject.PARSER, extensionRegistry));
               break;
             }
           }
         }
       } catch (final InvalidProtocolBufferException e) {
         // Attaching the partly filled message lets Builder.mergeFrom recover the fields read
         // before the failure.
         throw e.setUnfinishedMessage(this);
       } catch (final IOException e) {
         throw new InvalidProtocolBufferException(
             e.getMessage()).setUnfinishedMessage(this);
       } finally {
         // Runs even when parsing fails, so the list handed out by getObjectsList is read-only in
         // every case.
         if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
           objects_ = Collections.unmodifiableList(objects_);
         }
         this.unknownFields = unknownFields.build();
         makeExtensionsImmutable();
       }
     }
     public static final Descriptors.Descriptor
         getDescriptor() {
       return PageSection.internal_static_RRPageSection_descriptor;
     }

     @Override
     protected final FieldAccessorTable
         internalGetFieldAccessorTable() {
       return PageSection.internal_static_RRPageSection_fieldAccessorTable
           .ensureFieldAccessorsInitialized(
               RRPageSection.class, Builder.class);
     }

     /**
      * Every parseFrom and parseDelimitedFrom overload, and getParserForType, go through this one
      * parser instance.
      */
     public static Parser<RRPageSection> PARSER =
         new RRPageSectionParser();

     @Override
     public final Parser<RRPageSection> getParserForType() {
       return PARSER;
     }

     /**
      * Bit 0x1 records whether sectionId was set; the message uses no other bit.
      */
     private int bitField0_;
     // required string sectionId = 1;
     public static final int SECTIONID_FIELD_NUMBER = 1;
     /**
      * Holds either a String or a ByteString; the getters below switch between the two forms, and
      * both forms carry the same value.
      */
     private java.lang.Object sectionId_;
     /**
      * <code>required string sectionId = 1;</code>
      */
     public final boolean hasSectionId() {
       return ((bitField0_ & 0x00000001) == 0x00000001);
     }
     /**
      * <code>required string sectionId = 1;</code>
      */
     public final String getSectionId() {
       final java.lang.Object ref = sectionId_;
       // After the first successful decode the String is cached, so later calls skip the UTF-8
       // conversion.
       if (ref instanceof String) {
         return (String) ref;
       } else {
         final ByteString bs = 
             (ByteString) ref;
         final String s = bs.toStringUtf8();
         // The decoded String is cached only for valid UTF-8, so with invalid input
         // getSectionIdBytes still returns the original bytes instead of re-encoded replacement
         // characters.
         if (bs.isValidUtf8()) {
           sectionId_ = s;
         }
         return s;
       }
     }
     /**
      * <code>required string sectionId = 1;</code>
      */
     public final ByteString
         getSectionIdBytes() {
       final java.lang.Object ref = sectionId_;
       if (ref instanceof String) {
         // Encodes once and caches the bytes, which writeTo and getSerializedSize call repeatedly.
         final ByteString b = 
             ByteString.copyFromUtf8(
                 (String) ref);
         sectionId_ = b;
         return b;
       } else {
         return (ByteString) ref;
       }
     }

     // repeated .RRObject objects = 2;
     public static final int OBJECTS_FIELD_NUMBER = 2;
     /**
      * Either the shared empty list from initFields or the unmodifiable list made at the end of
      * parsing; the message never adds to it.
      */
     private List<Object.RRObject> objects_;
     /**
      * <code>repeated .RRObject objects = 2;</code>
      */
     public final List<Object.RRObject> getObjectsList() {
       return objects_;
     }
     /**
      * <code>repeated .RRObject objects = 2;</code>
      */
     public final List<? extends Object.RRObjectOrBuilder>
         getObjectsOrBuilderList() {
       // The element type implements RRObjectOrBuilder, so the same list serves as the read-only
       // view.
       return objects_;
     }
     /**
      * <code>repeated .RRObject objects = 2;</code>
      */
     public final int getObjectsCount() {
       return objects_.size();
     }
     /**
      * <code>repeated .RRObject objects = 2;</code>
      */
     public final Object.RRObject getObjects(int index) {
       return objects_.get(index);
     }
     /**
      * <code>repeated .RRObject objects = 2;</code>
      */
     public final Object.RRObjectOrBuilder getObjectsOrBuilder(
         int index) {
       return objects_.get(index);
     }

     /**
      * Defaults for a message with no fields read: an empty sectionId and the shared empty list;
      * presence is still tracked only by bitField0_.
      */
     private void initFields() {
       sectionId_ = "";
       objects_ = Collections.emptyList();
     }
     /**
      * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
      */
     private byte memoizedIsInitialized = -1;
     @Override
     public final boolean isInitialized() {
       byte isInitialized = memoizedIsInitialized;
       // The cache holds for the life of the message because its fields do not change after
       // construction.
       if (isInitialized != -1) return isInitialized == 1;

       // sectionId is required, so a message without it is incomplete even when every nested
       // object is complete.
       if (!hasSectionId()) {
         memoizedIsInitialized = 0;
         return false;
       }
       // Each nested RRObject must itself be initialized; the first failing one stops the loop and
       // caches false.
       for (int i = 0; i < getObjectsCount(); i++) {
         if (!getObjects(i).isInitialized()) {
           memoizedIsInitialized = 0;
           return false;
         }
       }
       memoizedIsInitialized = 1;
       return true;
     }

     @Override
     public final void writeTo(final CodedOutputStream output)
                         throws IOException {
       // Computing the size first fills the cached sizes of this message and of every nested
       // object, which writeMessage needs for the length prefixes.
       getSerializedSize();
       if (((bitField0_ & 0x00000001) == 0x00000001)) {
         output.writeBytes(1, getSectionIdBytes());
       }
       for (int i = 0; i < objects_.size(); i++) {
         // Each element gets its own tag-2 length-delimited record, in list order.
         output.writeMessage(2, objects_.get(i));
       }
       // Unknown fields are written after the known ones, so fields this code does not recognize
       // survive a parse-and-write round trip.
       getUnknownFields().writeTo(output);
     }

     /**
      * Cached as -1 until first computed; this works because the message content is fixed after
      * construction.
      */
     private int memoizedSerializedSize = -1;
     @Override
     public final int getSerializedSize() {
       int size = memoizedSerializedSize;
       if (size != -1) return size;

       size = 0;
       if (((bitField0_ & 0x00000001) == 0x00000001)) {
         // Counts one tag byte, a varint length and the bytes; for a sectionId of "abc" that is 1
         // + 1 + 3 = 5.
         size += CodedOutputStream
           .computeBytesSize(1, getSectionIdBytes());
       }
       for (int i = 0; i < objects_.size(); i++) {
         // Adds the tag, length prefix and body size of each nested message; computing the body
         // size caches it inside that object.
         size += CodedOutputStream
           .computeMessageSize(2, objects_.get(i));
       }
       size += getUnknownFields().getSerializedSize();
       memoizedSerializedSize = size;
       return size;
     }

     private static final long serialVersionUID = 0L;
     @Override
     protected final java.lang.Object writeReplace()
         throws ObjectStreamException {
       // Java serialization goes through the superclass replacement object instead of this class's
       // fields.
       return super.writeReplace();
     }

     public static RRPageSection parseFrom(
         final ByteString data)
         throws InvalidProtocolBufferException {
       return PARSER.parseFrom(data);
     }
     public static RRPageSection parseFrom(
         final ByteString data,
         final ExtensionRegistryLite extensionRegistry)
         throws InvalidProtocolBufferException {
       return PARSER.parseFrom(data, extensionRegistry);
     }
     public static RRPageSection parseFrom(final byte[] data)
         throws InvalidProtocolBufferException {
       return PARSER.parseFrom(data);
     }
     public static RRPageSection parseFrom(
         final byte[] data,
         final ExtensionRegistryLite extensionRegistry)
         throws InvalidProtocolBufferException {
       return PARSER.parseFrom(data, extensionRegistry);
     }
     public static RRPageSection parseFrom(final InputStream input)
         throws IOException {
       return PARSER.parseFrom(input);
     }
     public static RRPageSection parseFrom(
         final InputStream input,
         final ExtensionRegistryLite extensionRegistry)
         throws IOException {
       return PARSER.parseFrom(input, extensionRegistry);
     }
     /**
      * Reads a varint length prefix first, so several messages can be read one after another from
      * the same stream.
      */
     public static RRPageSection parseDelimitedFrom(final InputStream input)
         throws IOException {
       return PARSER.parseDelimitedFrom(input);
     }
     public static RRPageSection parseDelimitedFrom(
         final InputStream input,
         final ExtensionRegistryLite extensionRegistry)
         throws IOException {
       return PARSER.parseDelimitedFrom(input, extensionRegistry);
     }
     public static RRPageSection parseFrom(final CodedInputStream input)
         throws IOException {
       return PARSER.parseFrom(input);
     }
     public static RRPageSection parseFrom(
         final CodedInputStream input,
         final ExtensionRegistryLite extensionRegistry)
         throws IOException {
       return PARSER.parseFrom(input, extensionRegistry);
     }

     /**
      * Starts from default field values, with no bits set.
      */
     public static Builder newBuilder() { return Builder.create(); }
     @Override
     public final Builder newBuilderForType() { return newBuilder(); }
     public static Builder newBuilder(final RRPageSection prototype) {
       // Copies every set field of the prototype into a fresh builder, so later builder edits
       // leave the prototype unchanged.
       return newBuilder().mergeFrom(prototype);
     }
     @Override
     public final Builder toBuilder() { return newBuilder(this); }

     @Override
     protected final Builder newBuilderForType(
         final BuilderParent parent) {
       // The parent is notified of changes when this builder is nested inside another message
       // builder.
       final Builder builder = new Builder(parent);
       return builder;
     }
     /**
      * Protobuf type {@code RRPageSection}
      */
     public static final class Builder extends
         GeneratedMessage.Builder<Builder>
            implements RRPageSectionOrBuilder {
       public static final Descriptors.Descriptor
           getDescriptor() {
         return PageSection.internal_static_RRPageSection_descriptor;
       }

       @Override
       protected final FieldAccessorTable internalGetFieldAccessorTable() {
         return PageSection.internal_static_RRPageSection_fieldAccessorTable
             .ensureFieldAccessorsInitialized(
                 RRPageSection.class, Builder.class);
       }

       // Construct using com.miteto.proto.domain.PageSection.RRPageSection.newBuilder()
       private Builder() {
         maybeForceBuilderInitialization();
       }

       private Builder(
           final BuilderParent parent) {
         super(parent);
         maybeForceBuilderInitialization();
       }
       private void maybeForceBuilderInitialization() {
         // The field builder is created eagerly only when the inherited alwaysUseFieldBuilders
         // flag is on; otherwise the plain list is used until a nested builder is asked for.
         if (RRPageSection.alwaysUseFieldBuilders) {
           getObjectsFieldBuilder();
         }
       }
       private static Builder create() {
         return new Builder();
       }

       @Override
       public final Builder clear() {
         // Clears both fields and their bits; when a field builder exists it is emptied in place
         // instead of being dropped.
         super.clear();
         sectionId_ = "";
         bitField0_ = (bitField0_ & ~0x00000001);
         if (objectsBuilder_ == null) {
           objects_ = Collections.emptyList();
           bitField0_ = (bitField0_ & ~0x00000002);
         } else {
           objectsBuilder_.clear();
         }
         return this;
       }

       @Override
       public final Builder clone() {
         // Uses buildPartial so that cloning an incomplete builder, for example one without
         // sectionId, does not throw.
         return create().mergeFrom(buildPartial());
       }

       @Override
       public final Descriptors.Descriptor
           getDescriptorForType() {
         return PageSection.internal_static_RRPageSection_descriptor;
       }

       @Override
       public final RRPageSection getDefaultInstanceForType() {
         return RRPageSection.getDefaultInstance();
       }

       @Override
       public final RRPageSection build() {
         final RRPageSection result = buildPartial();
         // Throws when sectionId is unset or any nested object is uninitialized; use buildPartial
         // to get an incomplete message.
         if (!result.isInitialized()) {
           throw newUninitializedMessageException(result);
         }
         return result;
       }

       @Override
       public final RRPageSection buildPartial() {
         // The new message takes this builder's unknown fields through the builder constructor.
         final RRPageSection result = new RRPageSection(this);
         int from_bitField0_ = bitField0_;
         int to_bitField0_ = 0;
         // Only the sectionId presence bit is carried over; bit 0x2 describes list ownership in
         // the builder and means nothing to the message.
         if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
           to_bitField0_ |= 0x00000001;
         }
         // Both String and ByteString are immutable, so the message can share the same reference.
         result.sectionId_ = sectionId_;
         if (objectsBuilder_ == null) {
           // When the builder owns a mutable list, it is wrapped read-only and the ownership bit
           // is cleared, so the next builder edit copies the list first and the built message
           // never changes afterwards.
           if (((bitField0_ & 0x00000002) == 0x00000002)) {
             objects_ = Collections.unmodifiableList(objects_);
             bitField0_ = (bitField0_ & ~0x00000002);
           }
           result.objects_ = objects_;
         } else {
           // The field builder produces its own list for the message.
           result.objects_ = objectsBuilder_.build();
         }
         result.bitField0_ = to_bitField0_;
         onBuilt();
         return result;
       }

       @Override
       public final Builder mergeFrom(final Message other) {
         // A message of the same type takes the field-by-field path below; other messages are
         // merged by the superclass.
         if (other instanceof RRPageSection) {
           return mergeFrom((RRPageSection)other);
         } else {
           super.mergeFrom(other);
           return this;
         }
       }

       public final Builder mergeFrom(final RRPageSection other) {
         // Merging the default instance changes nothing, so it returns at once on an identity
         // check.
         if (other == RRPageSection.getDefaultInstance()) return this;
         // sectionId is replaced only when the other message has it set, so merging messages in
         // order keeps the last value set.
         if (other.hasSectionId()) {
           bitField0_ |= 0x00000001;
           sectionId_ = other.sectionId_;
           onChanged();
         }
         if (objectsBuilder_ == null) {
           if (!other.objects_.isEmpty()) {
             // With nothing of its own, the builder shares the other message's read-only list and
             // clears the ownership bit, so the copy is made only if the list is edited later.
             if (objects_.isEmpty()) {
               objects_ = other.objects_;
               bitField0_ = (bitField0_ & ~0x00000002);
             } else {
               // Otherwise the list is made private first, then the other message's objects are
               // appended after the existing ones.
               ensureObjectsIsMutable();
               objects_.addAll(other.objects_);
             }
             onChanged();
           }
         } else {
           if (!other.objects_.isEmpty()) {
             if (objectsBuilder_.isEmpty()) {
               // An empty field builder is dropped in favour of sharing the other list; it is
               // recreated right away only when alwaysUseFieldBuilders is on.
               objectsBuilder_.dispose();
               objectsBuilder_ = null;
               objects_ = other.objects_;
               bitField0_ = (bitField0_ & ~0x00000002);
               objectsBuilder_ = 
                 RRPageSection.alwaysUseFieldBuilders ?
                    getObjectsFieldBuilder() : null;
             } else {
               objectsBuilder_.addAllMessages(other.objects_);
             }
           }
         }
         // Unknown fields from the other message are combined with this builder's unknown fields.
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
       }

       @Override
       public final boolean isInitialized() {
         // Same rules as the message version, but not cached, because the builder can still
         // change.
         if (!hasSectionId()) {
           
           return false;
         }
         for (int i = 0; i < getObjectsCount(); i++) {
           if (!getObjects(i).isInitialized()) {
             
             return false;
           }
         }
         return true;
       }

       @Override
       public final Builder mergeFrom(
           final CodedInputStream input,
           final ExtensionRegistryLite extensionRegistry)
           throws IOException {
         RRPageSection parsedMessage = null;
         try {
           // Parses a separate message and merges it into this builder instead of reading fields
           // into the builder directly.
           parsedMessage = RRPageSection.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (final InvalidProtocolBufferException e) {
           // The unfinished message from the failed parse is merged by the finally block before
           // the exception propagates, so fields read before the error are kept.
           parsedMessage = (RRPageSection) e.getUnfinishedMessage();
           throw e;
         } finally {
           if (parsedMessage != null) {
             mergeFrom(parsedMessage);
           }
         }
         return this;
       }

       /**
        * Bit 0x1 records whether sectionId was set; bit 0x2 records that objects_ is a private
        * mutable list owned by this builder.
        */
       private int bitField0_;

       // required string sectionId = 1;
       private java.lang.Object sectionId_ = "";
       /**
        * <code>required string sectionId = 1;</code>
        */
       public final boolean hasSectionId() {
         return ((bitField0_ & 0x00000001) == 0x00000001);
       }
       /**
        * <code>required string sectionId = 1;</code>
        */
       public final String getSectionId() {
         final java.lang.Object ref = sectionId_;
         if (!(ref instanceof String)) {
           // Unlike the message getter, this caches the decoded String even when the bytes are not
           // valid UTF-8.
           final String s = ((ByteString) ref)
               .toStringUtf8();
           sectionId_ = s;
           return s;
         } else {
           return (String) ref;
         }
       }
       /**
        * <code>required string sectionId = 1;</code>
        */
       public final ByteString
           getSectionIdBytes() {
         final java.lang.Object ref = sectionId_;
         if (ref instanceof String) {
           final ByteString b = 
               ByteString.copyFromUtf8(
                   (String) ref);
           sectionId_ = b;
           return b;
         } else {
           return (ByteString) ref;
         }
       }
       /**
        * <code>required string sectionId = 1;</code>
        */
       public final Builder setSectionId(
           final String value) {
         // A null value is rejected before the presence bit is touched, so a failed call leaves
         // the builder unchanged.
         if (value == null) {
           throw new NullPointerException();
         }
         bitField0_ |= 0x00000001;
         sectionId_ = value;
         onChanged();
         return this;
       }
       /**
        * <code>required string sectionId = 1;</code>
        */
       public final Builder clearSectionId() {
         bitField0_ = (bitField0_ & ~0x00000001);
         // Resets to the default instance's value, the empty string from initFields, and clears
         // the presence bit.
         sectionId_ = getDefaultInstance().getSectionId();
         onChanged();
         return this;
       }
       /**
        * <code>required string sectionId = 1;</code>
        */
       public final Builder setSectionIdBytes(
           final ByteString value) {
         if (value == null) {
           throw new NullPointerException();
         }
         bitField0_ |= 0x00000001;
         // The bytes are stored as given, without checking UTF-8; getSectionId decodes them later.
         sectionId_ = value;
         onChanged();
         return this;
       }

       // repeated .RRObject objects = 2;
       private List<Object.RRObject> objects_ =
         Collections.emptyList();
       private void ensureObjectsIsMutable() {
         // Copy-on-write: while the bit is clear the list may be shared with a message or be the
         // immutable empty list, so it is copied before the first change.
         if (!((bitField0_ & 0x00000002) == 0x00000002)) {
           objects_ = new ArrayList<Object.RRObject>(objects_);
           bitField0_ |= 0x00000002;
          }
       }

       /**
        * Null until a nested builder is asked for; once created, objects_ is set to null and every
        * list operation goes through this field builder instead.
        */
       private RepeatedFieldBuilder<
           Object.RRObject, Object.RRObject.Builder, Object.RRObjectOrBuilder> objectsBuilder_;

       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final List<Object.RRObject> getObjectsList() {
         if (objectsBuilder_ == null) {
           // Returns a read-only view; if a later edit copies the list, the view no longer shows
           // the builder's contents.
           return Collections.unmodifiableList(objects_);
         } else {
           return objectsBuilder_.getMessageList();
         }
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final int getObjectsCount() {
         if (objectsBuilder_ == null) {
           return objects_.size();
         } else {
           return objectsBuilder_.getCount();
         }
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final Object.RRObject getObjects(int index) {
         if (objectsBuilder_ == null) {
           return objects_.get(index);
         } else {
           return objectsBuilder_.getMessage(index);
         }
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final Builder setObjects(
           final int index, final Object.RRObject value) {
         if (objectsBuilder_ == null) {
           // The null check is made here only on the plain-list path.
           if (value == null) {
             throw new NullPointerException();
           }
           ensureObjectsIsMutable();
           objects_.set(index, value);
           onChanged();
         } else {
           objectsBuilder_.setMessage(index, value);
         }
         return this;
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final Builder setObjects(
           final int index, final Object.RRObject.Builder builderForValue) {
         if (objectsBuilder_ == null) {
           ensureObjectsIsMutable();
           // The nested builder is built at once, so the list stores a message rather than the
           // builder.
           objects_.set(index, builderForValue.build());
           onChanged();
         } else {
           objectsBuilder_.setMessage(index, builderForValue.build());
         }
         return this;
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final Builder addObjects(final Object.RRObject value) {
         if (objectsBuilder_ == null) {
           if (value == null) {
             throw new NullPointerException();
           }
           ensureObjectsIsMutable();
           objects_.add(value);
           onChanged();
         } else {
           objectsBuilder_.addMessage(value);
         }
         return this;
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final Builder addObjects(
           final int index, final Object.RRObject value) {
         if (objectsBuilder_ == null) {
           if (value == null) {
             throw new NullPointerException();
           }
           ensureObjectsIsMutable();
           objects_.add(index, value);
           onChanged();
         } else {
           objectsBuilder_.addMessage(index, value);
         }
         return this;
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final Builder addObjects(
           final Object.RRObject.Builder builderForValue) {
         if (objectsBuilder_ == null) {
           ensureObjectsIsMutable();
           objects_.add(builderForValue.build());
           onChanged();
         } else {
           objectsBuilder_.addMessage(builderForValue.build());
         }
         return this;
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final Builder addObjects(
           final int index, final Object.RRObject.Builder builderForValue) {
         if (objectsBuilder_ == null) {
           ensureObjectsIsMutable();
           objects_.add(index, builderForValue.build());
           onChanged();
         } else {
           objectsBuilder_.addMessage(index, builderForValue.build());
         }
         return this;
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final Builder addAllObjects(
           final Iterable<? extends Object.RRObject> values) {
         if (objectsBuilder_ == null) {
           ensureObjectsIsMutable();
           // Copies the values into the now-private list.
           GeneratedMessage.Builder.addAll(
               values, objects_);
           onChanged();
         } else {
           objectsBuilder_.addAllMessages(values);
         }
         return this;
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final Builder clearObjects() {
         if (objectsBuilder_ == null) {
           // Goes back to the shared empty list and clears the ownership bit instead of clearing a
           // list that may be shared.
           objects_ = Collections.emptyList();
           bitField0_ = (bitField0_ & ~0x00000002);
           onChanged();
         } else {
           objectsBuilder_.clear();
         }
         return this;
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final Builder removeObjects(final int index) {
         if (objectsBuilder_ == null) {
           ensureObjectsIsMutable();
           objects_.remove(index);
           onChanged();
         } else {
           objectsBuilder_.remove(index);
         }
         return this;
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final Object.RRObject.Builder getObjectsBuilder(
           final int index) {
         // Switches this builder to the field-builder path for good, so the returned nested
         // builder stays tied to this entry.
         return getObjectsFieldBuilder().getBuilder(index);
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final Object.RRObjectOrBuilder getObjectsOrBuilder(
           final int index) {
         if (objectsBuilder_ == null) {
           return objects_.get(index);  } else {
           return objectsBuilder_.getMessageOrBuilder(index);
         }
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final List<? extends Object.RRObjectOrBuilder>
            getObjectsOrBuilderList() {
         if (objectsBuilder_ != null) {
           return objectsBuilder_.getMessageOrBuilderList();
         } else {
           return Collections.unmodifiableList(objects_);
         }
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final Object.RRObject.Builder addObjectsBuilder() {
         // Appends a default RRObject and returns a builder for it, which also switches to the
         // field-builder path.
         return getObjectsFieldBuilder().addBuilder(
             Object.RRObject.getDefaultInstance());
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final Object.RRObject.Builder addObjectsBuilder(
           final int index) {
         return getObjectsFieldBuilder().addBuilder(
             index, Object.RRObject.getDefaultInstance());
       }
       /**
        * <code>repeated .RRObject objects = 2;</code>
        */
       public final List<Object.RRObject.Builder>
            getObjectsBuilderList() {
         return getObjectsFieldBuilder().getBuilderList();
       }
       private RepeatedFieldBuilder<
           Object.RRObject, Object.RRObject.Builder, Object.RRObjectOrBuilder>
           getObjectsFieldBuilder() {
         if (objectsBuilder_ == null) {
           // The field builder takes over the current list and the ownership bit, so it copies the
           // list before changing it only if the builder does not already own it.
           objectsBuilder_ = new RepeatedFieldBuilder<
               Object.RRObject, Object.RRObject.Builder, Object.RRObjectOrBuilder>(
                   objects_,
                   ((bitField0_ & 0x00000002) == 0x00000002),
                   getParentForChildren(),
                   isClean());
           // Clearing the plain list ensures that no code reads it after the handover.
           objects_ = null;
         }
         return objectsBuilder_;
       }
     }

     static {
       // Built without field initialization, then given the defaults, and left without unknown
       // fields or presence bits.
       defaultInstance = new RRPageSection(true);
       defaultInstance.initFields();
     }
   }

   /**
    * Read-only contract shared by the message and its Builder, so reading code can accept either
    * one.
    */
   public interface RRPageSectionOrBuilder extends MessageOrBuilder {
     Object.RRObject getObjects(int index);

     int getObjectsCount();

     List<Object.RRObject> getObjectsList();

     Object.RRObjectOrBuilder getObjectsOrBuilder(int index);

     List<? extends Object.RRObjectOrBuilder> getObjectsOrBuilderList();

     String getSectionId();

     ByteString getSectionIdBytes();

     boolean hasSectionId();
   }

   /**
    * Null until the static block at the end of this class runs the descriptor assigner.
    */
   static Descriptors.Descriptor
     internal_static_RRPageSection_descriptor;
   static
     GeneratedMessage.FieldAccessorTable
       internal_static_RRPageSection_fieldAccessorTable;

   static Descriptors.FileDescriptor descriptor;

   public static Descriptors.FileDescriptor
       getDescriptor() { return descriptor; }

   static {
     // The serialized descriptor is passed through unchanged for the protobuf runtime to parse.
     final String[] descriptorData = {
       "\n\023RRPageSection.proto\032\016RRObject.proto\">" +
       "\n\rRRPageSection\022\021\n\tsectionId\030\001 \002(\t\022\032\n\007o" +
       "bjects\030\002 \003(\0132\t.RRObjectB$\n\025com.rrmj.prot" +
       "o.domainB\013PageSection"
     };
     final PageSectionDescriptorAssigner assigner = new PageSectionDescriptorAssigner();
     // Object's file descriptor is passed as a dependency, so its class is initialized before this
     // descriptor is built; the assigner then fills the static fields above.
     Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
       new Descriptors.FileDescriptor[] {
         com.miteto.proto.domain.Object.getDescriptor(),
       }, assigner);
   }
}
