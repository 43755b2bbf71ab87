/*
 * Defines the RRUserInfo protobuf message on top of EmptyMessage, together with its Builder, its
 * PARSER and its reflection descriptor. A static descriptor is built from an encoded string and
 * wrapped in an accessor table with no field names, which internalGetFieldAccessorTable ties to
 * RRUserInfo and its Builder on first use. Instances are made in three ways: the no-argument
 * constructor makes the one shared default instance, the stream constructor serves PARSER, and the
 * builder constructor serves Builder.buildPartial.
 */
package com.miteto.proto.domain;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;

/**
 * 用户信息（RRUserInfo.proto）
 */
public final class UserInfo {
  /**
   * Never instantiated; the class only groups the message types and the static descriptor fields.
   */
  private UserInfo() {}
  /**
   * The message and its Builder both implement this interface, so callers can read either one
   * through a single type.
   */
  public interface RRUserInfoOrBuilder extends MessageOrBuilder {
  }
  /**
   * Protobuf type {@code RRUserInfo}
   */
  public static final class RRUserInfo extends
      EmptyMessage<RRUserInfo, RRUserInfo.Builder>
      implements RRUserInfoOrBuilder {
    // Use RRUserInfo.newBuilder() to construct.
    private RRUserInfo(final GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private RRUserInfo() {}
    private RRUserInfo(
        final CodedInputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      super(input, extensionRegistry);
    }

    private static final RRUserInfo defaultInstance = new RRUserInfo();
    public static RRUserInfo getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public final RRUserInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    protected final FieldAccessorTable
        internalGetFieldAccessorTable() {
      return UserInfo.internal_static_RRUserInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RRUserInfo.class, Builder.class);
    }

    public static Parser<RRUserInfo> PARSER =
        new AbstractParser<RRUserInfo>() {
      @Override
      public RRUserInfo parsePartialFrom(
          final CodedInputStream input,
          final ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RRUserInfo(input, extensionRegistry);
      }
    };

    @Override
    public final Parser<RRUserInfo> getParserForType() {
      return PARSER;
    }

    /**
     * A null parent gives a standalone builder; newBuilderForType passes a parent when protobuf
     * nests this builder inside another.
     */
    public static Builder newBuilder() { return new Builder(null); }
    public static Builder newBuilder(final RRUserInfo prototype) {
      // Copies the prototype into a fresh builder through mergeFrom.
      return newBuilder().mergeFrom(prototype);
    }

    @Override
    protected final Builder newBuilderForType(
        final BuilderParent parent) {
      return new Builder(parent);
    }
    /**
     * Protobuf type {@code RRUserInfo}
     */
    public static final class Builder extends
        EmptyMessage.EmptyBuilder<RRUserInfo, Builder>
       implements RRUserInfoOrBuilder {
      private Builder(
          final BuilderParent parent) {
        super(parent);
      }

      @Override
      public final RRUserInfo getDefaultInstanceForType() {
        return RRUserInfo.getDefaultInstance();
      }

      @Override
      public final RRUserInfo buildPartial() {
        // The builder constructor hands this builder to EmptyMessage, and onBuilt runs only once
        // the finished message exists.
        final RRUserInfo result = new RRUserInfo(this);
        onBuilt();
        return result;
      }
    }
  }

  /**
   * Must stay above the accessor table, because static initialisers run in source order and the
   * table reads this field when it is constructed.
   */
  private static final Descriptors.Descriptor
    internal_static_RRUserInfo_descriptor = EmptyMessage.buildDescriptor(
      "\n\020RRUserInfo.proto\"\014\n\nRRUserInfoB!\n\025com.rrmj.proto.domainB\010UserInfo");
  private static final
    GeneratedMessage.FieldAccessorTable
      internal_static_RRUserInfo_fieldAccessorTable = new
        GeneratedMessage.FieldAccessorTable(
          internal_static_RRUserInfo_descriptor,
          new java.lang.String[] { });

  /**
   * The file descriptor is taken from the message descriptor rather than stored separately.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return internal_static_RRUserInfo_descriptor.getFile();
  }
}
