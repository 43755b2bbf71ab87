/*
 * Defines the RRUserExperience record: a required string experienceId, a required nested userInfo,
 * an optional nested clientInfo and a repeated list of appPages, as an immutable message class, a
 * mutable Builder and a read-only interface that both implement. Data comes in through PARSER,
 * which runs the stream-reading constructor, or through Builder setters and merges that end in
 * buildPartial or build; it goes out through writeTo, whose field order and conditions mirror
 * getSerializedSize. Presence of each singular field is a bit in bitField0_, while in the Builder
 * bit 0x08 instead marks that appPages_ is a private list the Builder may edit. The static
 * initializer at the end builds the file descriptor from embedded descriptor data plus the
 * descriptors of UserInfo, Client and AppPage, and the reflection accessors and getDescriptor
 * methods read what it assigns.
 */
package com.miteto.proto.domain;

/**
 * Holder for the RRUserExperience types and the file-level descriptor fields; the private
 * constructor keeps the holder itself from being instantiated.
 */
public final class UserExperience {
  private UserExperience() {}
  /**
   * Has an empty body, so calling it with any registry leaves that registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Protobuf type {@code RRUserExperience}
   */
  public static final class RRUserExperience extends
      com.google.protobuf.GeneratedMessage
      implements RRUserExperienceOrBuilder {
    // Use RRUserExperience.newBuilder() to construct.
    private RRUserExperience(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Reached from Builder.buildPartial, which assigns the field values and presence bits after
      // this constructor returns; here only the builder's unknown fields are taken over.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used by the static initializer to make defaultInstance, whose fields are filled in by
     * initFields right afterwards; unknown fields start as the shared empty set.
     */
    private RRUserExperience(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared instance with default field values and no presence bits set; Builder.mergeFrom
     * compares against it by identity to skip merging it.
     */
    private static final RRUserExperience defaultInstance;
    public static RRUserExperience getDefaultInstance() {
      return defaultInstance;
    }

    public RRUserExperience getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds fields whose tags are not 10, 18, 26 or 34 from the parsed input; writeTo appends them
     * after the known fields and getSerializedSize counts them, so they survive a parse-and-write
     * round trip.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads fields until end of input; each tag is the field number shifted left three bits, OR'd
     * with the wire type, so field 4 as a length-delimited value (wire type 2) gives (4 << 3) | 2
     * = 34, and fields 1 to 3 give 10, 18 and 26. Fields may arrive in any order and may repeat.
     */
    private RRUserExperience(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Defaults go in first so that any field absent from the input reads as its default instead
      // of null.
      initFields();
      // Local flag word whose bit 0x08 records only whether appPages_ has already been swapped for
      // a fresh ArrayList during this parse; it is separate from bitField0_, which records
      // presence.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag of 0 means the input ended at a field boundary, which stops the loop through
          // case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Anything unrecognized is stored in the unknown-field set; parseUnknownField returns
            // false when the tag ends a group, and that also stops the loop.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Keeps the raw bytes; decoding to a String is put off until getExperienceId is
            // called.
            case 10: {
              bitField0_ |= 0x00000001;
              experienceId_ = input.readBytes();
              break;
            }
            // If userInfo has already appeared earlier in the same input, the new occurrence is
            // merged into the earlier value instead of replacing it, following the protobuf rule
            // for a repeated singular message field.
            case 18: {
              UserInfo.RRUserInfo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = userInfo_.toBuilder();
              }
              userInfo_ = input.readMessage(UserInfo.RRUserInfo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(userInfo_);
                userInfo_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Same merge-on-repeat handling as userInfo, using presence bit 0x04 for clientInfo.
            case 26: {
              Client.RRClient.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = clientInfo_.toBuilder();
              }
              clientInfo_ = input.readMessage(Client.RRClient.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(clientInfo_);
                clientInfo_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // The first occurrence replaces the shared empty list from initFields with a new
            // ArrayList; later occurrences append, so elements keep input order.
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                appPages_ = new java.util.ArrayList<AppPage.RRAppPage>();
                mutable_bitField0_ |= 0x00000008;
              }
              appPages_.add(input.readMessage(AppPage.RRAppPage.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaching the partly read message lets Builder.mergeFrom(CodedInputStream, ...) merge
        // whatever was read before the failure and then rethrow.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped so callers see a single exception type that still carries
        // the partly read message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the partly read message attached to an
        // exception also has a frozen list and a built unknown-field set.
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          appPages_ = java.util.Collections.unmodifiableList(appPages_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message descriptor assigned by the outer class's static initializer.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return UserExperience.internal_static_RRUserExperience_descriptor;
    }

    /**
     * Reflection table bound to the property names given in the static initializer (ExperienceId,
     * UserInfo, ClientInfo, AppPages); ensureFieldAccessorsInitialized binds it to this class and
     * its Builder.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return UserExperience.internal_static_RRUserExperience_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              UserExperience.RRUserExperience.class, UserExperience.RRUserExperience.Builder.class);
    }

    /**
     * parsePartialFrom does not check required fields; the parseFrom methods inherited from
     * AbstractParser check isInitialized afterwards and throw InvalidProtocolBufferException when
     * experienceId or userInfo is missing.
     */
    public static com.google.protobuf.Parser<RRUserExperience> PARSER =
        new com.google.protobuf.AbstractParser<RRUserExperience>() {
      public RRUserExperience parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new RRUserExperience(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<RRUserExperience> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 experienceId, 0x02 userInfo, 0x04 clientInfo; the repeated appPages
     * field has no presence bit in the message.
     */
    private int bitField0_;
    // required string experienceId = 1;
    public static final int EXPERIENCEID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; parsing stores bytes, and the two accessors below
     * convert and cache whichever form they last produced.
     */
    private java.lang.Object experienceId_;
    /**
     * <code>required string experienceId = 1;</code>
     */
    public boolean hasExperienceId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string experienceId = 1;</code>
     */
    public java.lang.String getExperienceId() {
      // Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8;
      // otherwise the bytes stay stored, so getExperienceIdBytes still returns the original input,
      // and each call decodes them again.
      java.lang.Object ref = experienceId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          experienceId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string experienceId = 1;</code>
     */
    public com.google.protobuf.ByteString
        getExperienceIdBytes() {
      // Encodes a stored String as UTF-8 and caches the bytes, which writeTo and getSerializedSize
      // use; after this call the field holds the ByteString form.
      java.lang.Object ref = experienceId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        experienceId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // required .RRUserInfo userInfo = 2;
    public static final int USERINFO_FIELD_NUMBER = 2;
    /**
     * Starts as the RRUserInfo default instance via initFields, so getUserInfo returns that
     * default rather than null when the field is absent; use hasUserInfo to tell the cases apart.
     */
    private UserInfo.RRUserInfo userInfo_;
    /**
     * <code>required .RRUserInfo userInfo = 2;</code>
     */
    public boolean hasUserInfo() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required .RRUserInfo userInfo = 2;</code>
     */
    public UserInfo.RRUserInfo getUserInfo() {
      return userInfo_;
    }
    /**
     * <code>required .RRUserInfo userInfo = 2;</code>
     */
    public UserInfo.RRUserInfoOrBuilder getUserInfoOrBuilder() {
      return userInfo_;
    }

    // optional .RRClient clientInfo = 3;
    public static final int CLIENTINFO_FIELD_NUMBER = 3;
    /**
     * Same default-instance scheme as userInfo_; since this field is optional, isInitialized
     * checks its contents only when bit 0x04 is set.
     */
    private Client.RRClient clientInfo_;
    /**
     * <code>optional .RRClient clientInfo = 3;</code>
     */
    public boolean hasClientInfo() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional .RRClient clientInfo = 3;</code>
     */
    public Client.RRClient getClientInfo() {
      return clientInfo_;
    }
    /**
     * <code>optional .RRClient clientInfo = 3;</code>
     */
    public Client.RRClientOrBuilder getClientInfoOrBuilder() {
      return clientInfo_;
    }

    // repeated .RRAppPage appPages = 4;
    public static final int APPPAGES_FIELD_NUMBER = 4;
    /**
     * Starts as Collections.emptyList and is wrapped with unmodifiableList after parsing, so
     * callers of getAppPagesList cannot change this message through that list.
     */
    private java.util.List<AppPage.RRAppPage> appPages_;
    /**
     * <code>repeated .RRAppPage appPages = 4;</code>
     */
    public java.util.List<AppPage.RRAppPage> getAppPagesList() {
      return appPages_;
    }
    /**
     * <code>repeated .RRAppPage appPages = 4;</code>
     */
    public java.util.List<? extends AppPage.RRAppPageOrBuilder> 
        getAppPagesOrBuilderList() {
      return appPages_;
    }
    /**
     * <code>repeated .RRAppPage appPages = 4;</code>
     */
    public int getAppPagesCount() {
      return appPages_.size();
    }
    /**
     * <code>repeated .RRAppPage appPages = 4;</code>
     */
    public AppPage.RRAppPage getAppPages(int index) {
      // Index must be in 0 to getAppPagesCount() - 1; other values throw IndexOutOfBoundsException
      // from List.get.
      return appPages_.get(index);
    }
    /**
     * <code>repeated .RRAppPage appPages = 4;</code>
     */
    public AppPage.RRAppPageOrBuilder getAppPagesOrBuilder(
        int index) {
      return appPages_.get(index);
    }

    /**
     * Default values shared by the parse constructor and the static initializer; setting a value
     * here does not set any presence bit.
     */
    private void initFields() {
      experienceId_ = "";
      userInfo_ = UserInfo.RRUserInfo.getDefaultInstance();
      clientInfo_ = Client.RRClient.getDefaultInstance();
      appPages_ = java.util.Collections.emptyList();
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true; caching fits because
     * the fields do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Requires experienceId and userInfo to be present and userInfo to be initialized in turn;
     * clientInfo is checked only when present, and each appPages element is checked. For example,
     * a message with experienceId set and userInfo absent stores 0 and returns false.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasExperienceId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUserInfo()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getUserInfo().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (hasClientInfo()) {
        if (!getClientInfo().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getAppPagesCount(); i++) {
        if (!getAppPages(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computed first so this message's size is memoized before the length-prefixed writes below
      // begin.
      getSerializedSize();
      // Fields are written in field-number order 1 to 4, then the unknown fields; an absent
      // singular field or an empty list writes nothing.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Writes the bytes form, so a String value is encoded once and then cached as a
        // ByteString.
        output.writeBytes(1, getExperienceIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, userInfo_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, clientInfo_);
      }
      for (int i = 0; i < appPages_.size(); i++) {
        output.writeMessage(4, appPages_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * Cache for getSerializedSize, -1 meaning not yet computed; it is never reset because the
     * message does not change.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums tag, length prefix and payload for each present field. For an experienceId of "abc",
     * computeBytesSize counts 1 tag byte, 1 length byte and 3 payload bytes, adding 5.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getExperienceIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, userInfo_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, clientInfo_);
      }
      for (int i = 0; i < appPages_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, appPages_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Java serialization is routed through the superclass's writeReplace instead of this object's
     * fields.
     */
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER, so each of them rejects input that lacks
     * experienceId or userInfo.
     */
    public static UserExperience.RRUserExperience parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserExperience.RRUserExperience parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserExperience.RRUserExperience parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserExperience.RRUserExperience parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserExperience.RRUserExperience parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static UserExperience.RRUserExperience parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, which allows several
     * messages to follow one another on the same stream.
     */
    public static UserExperience.RRUserExperience parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static UserExperience.RRUserExperience parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static UserExperience.RRUserExperience parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static UserExperience.RRUserExperience parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder has no presence bits set; newBuilder(prototype) and toBuilder merge in the
     * prototype, so only the fields present in it become present in the builder.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(UserExperience.RRUserExperience prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder nested under a parent builder, so that edits made through it call onChanged on the
     * parent.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code RRUserExperience}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements UserExperience.RRUserExperienceOrBuilder {
      /**
       * The Builder keeps each message field either as a plain value or, once a field builder has
       * been requested, inside that field builder, and every accessor branches on which form is
       * live. getDescriptor returns the same descriptor as the message class.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return UserExperience.internal_static_RRUserExperience_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return UserExperience.internal_static_RRUserExperience_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                UserExperience.RRUserExperience.class, UserExperience.RRUserExperience.Builder.class);
      }

      // Construct using UserExperience.RRUserExperience.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library's alwaysUseFieldBuilders flag is set, all three field builders are
       * created at construction, so the field-builder branches run from the start.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getUserInfoFieldBuilder();
          getClientInfoFieldBuilder();
          getAppPagesFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field and presence bit; a field builder that already exists is cleared in
       * place rather than dropped, so builders handed out earlier stay attached. Bit 0x08 is
       * cleared only when there is no list builder.
       */
      public Builder clear() {
        super.clear();
        experienceId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        if (userInfoBuilder_ == null) {
          userInfo_ = UserInfo.RRUserInfo.getDefaultInstance();
        } else {
          userInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (clientInfoBuilder_ == null) {
          clientInfo_ = Client.RRClient.getDefaultInstance();
        } else {
          clientInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (appPagesBuilder_ == null) {
          appPages_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          appPagesBuilder_.clear();
        }
        return this;
      }

      /**
       * Copies through a fresh buildPartial snapshot, so the clone does not share mutable lists or
       * nested builders with this builder.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return UserExperience.internal_static_RRUserExperience_descriptor;
      }

      public UserExperience.RRUserExperience getDefaultInstanceForType() {
        return UserExperience.RRUserExperience.getDefaultInstance();
      }

      /**
       * Throws the exception returned by newUninitializedMessageException when a required field is
       * missing; for example, a builder with only experienceId set fails here because userInfo is
       * absent.
       */
      public UserExperience.RRUserExperience build() {
        UserExperience.RRUserExperience result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every field value regardless of presence, but only bits 0x01 to 0x04 move into the
       * message, since 0x08 means list ownership in the Builder rather than presence.
       */
      public UserExperience.RRUserExperience buildPartial() {
        UserExperience.RRUserExperience result = new UserExperience.RRUserExperience(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.experienceId_ = experienceId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (userInfoBuilder_ == null) {
          result.userInfo_ = userInfo_;
        } else {
          result.userInfo_ = userInfoBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        if (clientInfoBuilder_ == null) {
          result.clientInfo_ = clientInfo_;
        } else {
          result.clientInfo_ = clientInfoBuilder_.build();
        }
        // An owned list is frozen and bit 0x08 cleared, so the built message and the builder share
        // one read-only list, and the next edit through the builder copies it first in
        // ensureAppPagesIsMutable.
        if (appPagesBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            appPages_ = java.util.Collections.unmodifiableList(appPages_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.appPages_ = appPages_;
        } else {
          result.appPages_ = appPagesBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Same-type messages take the typed fast path; any other message falls back to the
       * superclass's reflection-based merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof UserExperience.RRUserExperience) {
          return mergeFrom((UserExperience.RRUserExperience)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merging the default instance changes nothing. A set experienceId overwrites this one,
       * message fields merge field by field, and list elements are appended: a builder holding [A]
       * merged with a message holding [B, C] ends with [A, B, C].
       */
      public Builder mergeFrom(UserExperience.RRUserExperience other) {
        if (other == UserExperience.RRUserExperience.getDefaultInstance()) return this;
        if (other.hasExperienceId()) {
          bitField0_ |= 0x00000001;
          experienceId_ = other.experienceId_;
          onChanged();
        }
        if (other.hasUserInfo()) {
          mergeUserInfo(other.getUserInfo());
        }
        if (other.hasClientInfo()) {
          mergeClientInfo(other.getClientInfo());
        }
        if (appPagesBuilder_ == null) {
          if (!other.appPages_.isEmpty()) {
            // An empty list here adopts the other message's read-only list without copying and
            // clears bit 0x08, so a later edit copies it before changing anything.
            if (appPages_.isEmpty()) {
              appPages_ = other.appPages_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureAppPagesIsMutable();
              appPages_.addAll(other.appPages_);
            }
            onChanged();
          }
        } else {
          if (!other.appPages_.isEmpty()) {
            // An empty list builder is dropped and the other message's list adopted directly; the
            // builder is recreated at once only when alwaysUseFieldBuilders is set.
            if (appPagesBuilder_.isEmpty()) {
              appPagesBuilder_.dispose();
              appPagesBuilder_ = null;
              appPages_ = other.appPages_;
              bitField0_ = (bitField0_ & ~0x00000008);
              appPagesBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getAppPagesFieldBuilder() : null;
            } else {
              appPagesBuilder_.addAllMessages(other.appPages_);
            }
          }
        }
        // Unknown fields from the other message are merged as well.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same checks as the message's isInitialized, but not memoized because the builder's
       * contents can change between calls.
       */
      public final boolean isInitialized() {
        if (!hasExperienceId()) {
          
          return false;
        }
        if (!hasUserInfo()) {
          
          return false;
        }
        if (!getUserInfo().isInitialized()) {
          
          return false;
        }
        if (hasClientInfo()) {
          if (!getClientInfo().isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getAppPagesCount(); i++) {
          if (!getAppPages(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Parses into a separate message and merges it; when parsing fails, the finally block still
       * merges the part read before the error, so the builder may be partly changed when the
       * exception propagates.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        UserExperience.RRUserExperience parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (UserExperience.RRUserExperience) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bits 0x01 to 0x04 record presence as in the message; bit 0x08 means appPages_ is a list
       * this builder owns and may modify in place.
       */
      private int bitField0_;

      // required string experienceId = 1;
      private java.lang.Object experienceId_ = "";
      /**
       * <code>required string experienceId = 1;</code>
       */
      public boolean hasExperienceId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required string experienceId = 1;</code>
       */
      public java.lang.String getExperienceId() {
        // Unlike the message version, caches the decoded String without checking UTF-8 validity,
        // so after this call getExperienceIdBytes returns the re-encoding of that String.
        java.lang.Object ref = experienceId_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          experienceId_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string experienceId = 1;</code>
       */
      public com.google.protobuf.ByteString
          getExperienceIdBytes() {
        java.lang.Object ref = experienceId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          experienceId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string experienceId = 1;</code>
       */
      public Builder setExperienceId(
          java.lang.String value) {
        // Null is rejected; any other String, including an empty one, marks the field present.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        experienceId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string experienceId = 1;</code>
       */
      public Builder clearExperienceId() {
        // Restores the default value from the default instance and clears the presence bit, so
        // build fails until experienceId is set again.
        bitField0_ = (bitField0_ & ~0x00000001);
        experienceId_ = getDefaultInstance().getExperienceId();
        onChanged();
        return this;
      }
      /**
       * <code>required string experienceId = 1;</code>
       */
      public Builder setExperienceIdBytes(
          com.google.protobuf.ByteString value) {
        // Stores the bytes as given; they are decoded only when getExperienceId is called.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        experienceId_ = value;
        onChanged();
        return this;
      }

      // required .RRUserInfo userInfo = 2;
      private UserInfo.RRUserInfo userInfo_ = UserInfo.RRUserInfo.getDefaultInstance();
      /**
       * Once created, this builder owns the value and userInfo_ is set to null, so the two forms
       * are not both live at once.
       */
      private com.google.protobuf.SingleFieldBuilder<
          UserInfo.RRUserInfo, UserInfo.RRUserInfo.Builder, UserInfo.RRUserInfoOrBuilder> userInfoBuilder_;
      /**
       * <code>required .RRUserInfo userInfo = 2;</code>
       */
      public boolean hasUserInfo() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required .RRUserInfo userInfo = 2;</code>
       */
      public UserInfo.RRUserInfo getUserInfo() {
        if (userInfoBuilder_ == null) {
          return userInfo_;
        } else {
          return userInfoBuilder_.getMessage();
        }
      }
      /**
       * <code>required .RRUserInfo userInfo = 2;</code>
       */
      public Builder setUserInfo(UserInfo.RRUserInfo value) {
        // Both branches set presence bit 0x02; the explicit null check is on the plain-value
        // branch.
        if (userInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          userInfo_ = value;
          onChanged();
        } else {
          userInfoBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .RRUserInfo userInfo = 2;</code>
       */
      public Builder setUserInfo(
          UserInfo.RRUserInfo.Builder builderForValue) {
        // Builds builderForValue immediately, so later edits to it do not reach this field, and
        // build throws there if builderForValue lacks required fields.
        if (userInfoBuilder_ == null) {
          userInfo_ = builderForValue.build();
          onChanged();
        } else {
          userInfoBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .RRUserInfo userInfo = 2;</code>
       */
      public Builder mergeUserInfo(UserInfo.RRUserInfo value) {
        // When a non-default value is already present, merges field by field through a temporary
        // builder; otherwise adopts the given value. Using buildPartial means required fields
        // missing in the merged result do not throw here.
        if (userInfoBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              userInfo_ != UserInfo.RRUserInfo.getDefaultInstance()) {
            userInfo_ =
              UserInfo.RRUserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial();
          } else {
            userInfo_ = value;
          }
          onChanged();
        } else {
          userInfoBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .RRUserInfo userInfo = 2;</code>
       */
      public Builder clearUserInfo() {
        // Clears the value and bit 0x02, keeping an existing field builder but emptying it.
        if (userInfoBuilder_ == null) {
          userInfo_ = UserInfo.RRUserInfo.getDefaultInstance();
          onChanged();
        } else {
          userInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>required .RRUserInfo userInfo = 2;</code>
       */
      public UserInfo.RRUserInfo.Builder getUserInfoBuilder() {
        // Sets presence bit 0x02 even if the caller never changes the returned builder, and moves
        // this field to the field-builder form.
        bitField0_ |= 0x00000002;
        onChanged();
        return getUserInfoFieldBuilder().getBuilder();
      }
      /**
       * <code>required .RRUserInfo userInfo = 2;</code>
       */
      public UserInfo.RRUserInfoOrBuilder getUserInfoOrBuilder() {
        // Returns a read view that follows a live field builder when one exists, without building
        // a message.
        if (userInfoBuilder_ != null) {
          return userInfoBuilder_.getMessageOrBuilder();
        } else {
          return userInfo_;
        }
      }
      /**
       * <code>required .RRUserInfo userInfo = 2;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          UserInfo.RRUserInfo, UserInfo.RRUserInfo.Builder, UserInfo.RRUserInfoOrBuilder> 
          getUserInfoFieldBuilder() {
        // Hands the current value to the new field builder and nulls userInfo_;
        // getParentForChildren lets nested edits call onChanged on this builder, and isClean
        // passes its current state.
        if (userInfoBuilder_ == null) {
          userInfoBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              UserInfo.RRUserInfo, UserInfo.RRUserInfo.Builder, UserInfo.RRUserInfoOrBuilder>(
                  userInfo_,
                  getParentForChildren(),
                  isClean());
          userInfo_ = null;
        }
        return userInfoBuilder_;
      }

      // optional .RRClient clientInfo = 3;
      private Client.RRClient clientInfo_ = Client.RRClient.getDefaultInstance();
      /**
       * Same two-form scheme as userInfo, using presence bit 0x04.
       */
      private com.google.protobuf.SingleFieldBuilder<
          Client.RRClient, Client.RRClient.Builder, Client.RRClientOrBuilder> clientInfoBuilder_;
      /**
       * <code>optional .RRClient clientInfo = 3;</code>
       */
      public boolean hasClientInfo() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .RRClient clientInfo = 3;</code>
       */
      public Client.RRClient getClientInfo() {
        if (clientInfoBuilder_ == null) {
          return clientInfo_;
        } else {
          return clientInfoBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .RRClient clientInfo = 3;</code>
       */
      public Builder setClientInfo(Client.RRClient value) {
        if (clientInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          clientInfo_ = value;
          onChanged();
        } else {
          clientInfoBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .RRClient clientInfo = 3;</code>
       */
      public Builder setClientInfo(
          Client.RRClient.Builder builderForValue) {
        if (clientInfoBuilder_ == null) {
          clientInfo_ = builderForValue.build();
          onChanged();
        } else {
          clientInfoBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .RRClient clientInfo = 3;</code>
       */
      public Builder mergeClientInfo(Client.RRClient value) {
        // Same merge rule as mergeUserInfo: when clientInfo is absent or still the default
        // instance, the given value is taken as is.
        if (clientInfoBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              clientInfo_ != Client.RRClient.getDefaultInstance()) {
            clientInfo_ =
              Client.RRClient.newBuilder(clientInfo_).mergeFrom(value).buildPartial();
          } else {
            clientInfo_ = value;
          }
          onChanged();
        } else {
          clientInfoBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .RRClient clientInfo = 3;</code>
       */
      public Builder clearClientInfo() {
        if (clientInfoBuilder_ == null) {
          clientInfo_ = Client.RRClient.getDefaultInstance();
          onChanged();
        } else {
          clientInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .RRClient clientInfo = 3;</code>
       */
      public Client.RRClient.Builder getClientInfoBuilder() {
        // Sets bit 0x04 at once, so an absent optional clientInfo becomes present with default
        // contents even if nothing is then set on it.
        bitField0_ |= 0x00000004;
        onChanged();
        return getClientInfoFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .RRClient clientInfo = 3;</code>
       */
      public Client.RRClientOrBuilder getClientInfoOrBuilder() {
        if (clientInfoBuilder_ != null) {
          return clientInfoBuilder_.getMessageOrBuilder();
        } else {
          return clientInfo_;
        }
      }
      /**
       * <code>optional .RRClient clientInfo = 3;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          Client.RRClient, Client.RRClient.Builder, Client.RRClientOrBuilder> 
          getClientInfoFieldBuilder() {
        if (clientInfoBuilder_ == null) {
          clientInfoBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              Client.RRClient, Client.RRClient.Builder, Client.RRClientOrBuilder>(
                  clientInfo_,
                  getParentForChildren(),
                  isClean());
          clientInfo_ = null;
        }
        return clientInfoBuilder_;
      }

      // repeated .RRAppPage appPages = 4;
      private java.util.List<AppPage.RRAppPage> appPages_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write: after buildPartial has shared the list [A, B] with a message, adding C
       * first copies [A, B] into a new ArrayList, so the built message still holds [A, B].
       */
      private void ensureAppPagesIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          appPages_ = new java.util.ArrayList<AppPage.RRAppPage>(appPages_);
          bitField0_ |= 0x00000008;
         }
      }

      /**
       * Once created, this builder owns the element list and appPages_ is set to null.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          AppPage.RRAppPage, AppPage.RRAppPage.Builder, AppPage.RRAppPageOrBuilder> appPagesBuilder_;

      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public java.util.List<AppPage.RRAppPage> getAppPagesList() {
        // Returns a read-only view of the current list; if this builder already owns the list,
        // later edits through the builder show up in the view.
        if (appPagesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(appPages_);
        } else {
          return appPagesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public int getAppPagesCount() {
        if (appPagesBuilder_ == null) {
          return appPages_.size();
        } else {
          return appPagesBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public AppPage.RRAppPage getAppPages(int index) {
        if (appPagesBuilder_ == null) {
          return appPages_.get(index);
        } else {
          return appPagesBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public Builder setAppPages(
          int index, AppPage.RRAppPage value) {
        // Index must be in 0 to getAppPagesCount() - 1; other values throw
        // IndexOutOfBoundsException from List.set.
        if (appPagesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAppPagesIsMutable();
          appPages_.set(index, value);
          onChanged();
        } else {
          appPagesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public Builder setAppPages(
          int index, AppPage.RRAppPage.Builder builderForValue) {
        // builderForValue is built at once, so later edits to it are not reflected in the stored
        // element.
        if (appPagesBuilder_ == null) {
          ensureAppPagesIsMutable();
          appPages_.set(index, builderForValue.build());
          onChanged();
        } else {
          appPagesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public Builder addAppPages(AppPage.RRAppPage value) {
        if (appPagesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAppPagesIsMutable();
          appPages_.add(value);
          onChanged();
        } else {
          appPagesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public Builder addAppPages(
          int index, AppPage.RRAppPage value) {
        // Inserts before the element at index, shifting later elements up; index may range from 0
        // to the current count.
        if (appPagesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAppPagesIsMutable();
          appPages_.add(index, value);
          onChanged();
        } else {
          appPagesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public Builder addAppPages(
          AppPage.RRAppPage.Builder builderForValue) {
        if (appPagesBuilder_ == null) {
          ensureAppPagesIsMutable();
          appPages_.add(builderForValue.build());
          onChanged();
        } else {
          appPagesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public Builder addAppPages(
          int index, AppPage.RRAppPage.Builder builderForValue) {
        if (appPagesBuilder_ == null) {
          ensureAppPagesIsMutable();
          appPages_.add(index, builderForValue.build());
          onChanged();
        } else {
          appPagesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public Builder addAllAppPages(
          java.lang.Iterable<? extends AppPage.RRAppPage> values) {
        // Appends the given elements in iteration order after making sure this builder owns the
        // list.
        if (appPagesBuilder_ == null) {
          ensureAppPagesIsMutable();
          super.addAll(values, appPages_);
          onChanged();
        } else {
          appPagesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public Builder clearAppPages() {
        // Replaces the list with an empty one instead of clearing it in place, which leaves
        // untouched any list a built message shares.
        if (appPagesBuilder_ == null) {
          appPages_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          appPagesBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public Builder removeAppPages(int index) {
        // Index must be in 0 to getAppPagesCount() - 1; later elements shift down by one.
        if (appPagesBuilder_ == null) {
          ensureAppPagesIsMutable();
          appPages_.remove(index);
          onChanged();
        } else {
          appPagesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public AppPage.RRAppPage.Builder getAppPagesBuilder(
          int index) {
        // Moves the field to the field-builder form; the returned builder edits the element at
        // index in place.
        return getAppPagesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public AppPage.RRAppPageOrBuilder getAppPagesOrBuilder(
          int index) {
        if (appPagesBuilder_ == null) {
          return appPages_.get(index);  } else {
          return appPagesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public java.util.List<? extends AppPage.RRAppPageOrBuilder> 
           getAppPagesOrBuilderList() {
        if (appPagesBuilder_ != null) {
          return appPagesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(appPages_);
        }
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public AppPage.RRAppPage.Builder addAppPagesBuilder() {
        // Appends an element that starts as the RRAppPage default instance and returns its builder
        // for filling in.
        return getAppPagesFieldBuilder().addBuilder(
            AppPage.RRAppPage.getDefaultInstance());
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public AppPage.RRAppPage.Builder addAppPagesBuilder(
          int index) {
        return getAppPagesFieldBuilder().addBuilder(
            index, AppPage.RRAppPage.getDefaultInstance());
      }
      /**
       * <code>repeated .RRAppPage appPages = 4;</code>
       */
      public java.util.List<AppPage.RRAppPage.Builder> 
           getAppPagesBuilderList() {
        return getAppPagesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          AppPage.RRAppPage, AppPage.RRAppPage.Builder, AppPage.RRAppPageOrBuilder> 
          getAppPagesFieldBuilder() {
        // Passes bit 0x08 so the new field builder knows whether the list is already owned or must
        // be copied before any change; appPages_ is then set to null.
        if (appPagesBuilder_ == null) {
          appPagesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              AppPage.RRAppPage, AppPage.RRAppPage.Builder, AppPage.RRAppPageOrBuilder>(
                  appPages_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          appPages_ = null;
        }
        return appPagesBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:RRUserExperience)
    }

    static {
      // bitField0_ keeps its initial 0, so the default instance reports no field present even
      // though initFields fills in default values.
      defaultInstance = new RRUserExperience(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RRUserExperience)
  }

  /**
   * Read accessors shared by the message and its Builder, so code can read either one without
   * building a message first.
   */
  public interface RRUserExperienceOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // required string experienceId = 1;
    /**
     * <code>required string experienceId = 1;</code>
     */
    boolean hasExperienceId();
    /**
     * <code>required string experienceId = 1;</code>
     */
    java.lang.String getExperienceId();
    /**
     * <code>required string experienceId = 1;</code>
     */
    com.google.protobuf.ByteString
        getExperienceIdBytes();

    // required .RRUserInfo userInfo = 2;
    /**
     * <code>required .RRUserInfo userInfo = 2;</code>
     */
    boolean hasUserInfo();
    /**
     * <code>required .RRUserInfo userInfo = 2;</code>
     */
    UserInfo.RRUserInfo getUserInfo();
    /**
     * <code>required .RRUserInfo userInfo = 2;</code>
     */
    UserInfo.RRUserInfoOrBuilder getUserInfoOrBuilder();

    // optional .RRClient clientInfo = 3;
    /**
     * <code>optional .RRClient clientInfo = 3;</code>
     */
    boolean hasClientInfo();
    /**
     * <code>optional .RRClient clientInfo = 3;</code>
     */
    Client.RRClient getClientInfo();
    /**
     * <code>optional .RRClient clientInfo = 3;</code>
     */
    Client.RRClientOrBuilder getClientInfoOrBuilder();

    // repeated .RRAppPage appPages = 4;
    /**
     * <code>repeated .RRAppPage appPages = 4;</code>
     */
    java.util.List<AppPage.RRAppPage> 
        getAppPagesList();
    /**
     * <code>repeated .RRAppPage appPages = 4;</code>
     */
    AppPage.RRAppPage getAppPages(int index);
    /**
     * <code>repeated .RRAppPage appPages = 4;</code>
     */
    int getAppPagesCount();
    /**
     * <code>repeated .RRAppPage appPages = 4;</code>
     */
    java.util.List<? extends AppPage.RRAppPageOrBuilder> 
        getAppPagesOrBuilderList();
    /**
     * <code>repeated .RRAppPage appPages = 4;</code>
     */
    AppPage.RRAppPageOrBuilder getAppPagesOrBuilder(
        int index);
  }

  /**
   * Assigned by the descriptor assigner in the static initializer below.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_RRUserExperience_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_RRUserExperience_fieldAccessorTable;

  /**
   * Returns the file descriptor assigned once the static initializer has built it.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor for this file, consumed by internalBuildGeneratedFileFrom below.
    java.lang.String[] descriptorData = {
      "\n\026RRUserExperience.proto\032\020RRUserInfo.prot" +
      "o\032\016RRClient.proto\032\017RRAppPage.proto\"\204\001\n\020R" +
      "RUserExperience\022\024\n\014experienceId\030\001 \002(\t\022\035\n" +
      "\010userInfo\030\002 \002(\0132\013.RRUserInfo\022\035\n\nclientI" +
      "nfo\030\003 \001(\0132\t.RRClient\022\034\n\010appPages\030\004 \003(\0132" +
      "\n.RRAppPageB\'\n\025com.rrmj.proto.domainB\016Us" +
      "erExperience"
    };
    // Called once the file descriptor is built: stores it, takes message type 0 as the
    // RRUserExperience descriptor and creates the reflection table, whose property names line up
    // with accessors such as getExperienceId and hasExperienceId. Returning null registers no
    // extensions.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_RRUserExperience_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_RRUserExperience_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_RRUserExperience_descriptor,
              new java.lang.String[] { "ExperienceId", "UserInfo", "ClientInfo", "AppPages", });
          return null;
        }
      };
    // The dependency descriptors are fetched first, which initializes those classes, so the field
    // types referring to RRUserInfo, RRClient and RRAppPage can be resolved while this file
    // descriptor is built.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          UserInfo.getDescriptor(),
          Client.getDescriptor(),
          AppPage.getDescriptor(),
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
