package com.miteto.proto.domain;

import com.google.protobuf.AbstractParser;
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * 用户信息（RRUserInfo.proto）
 */
public final class UserInfo {
  private UserInfo() {}
  public static void registerAllExtensions(
      final ExtensionRegistry registry) {
  }
  public interface RRUserInfoOrBuilder extends MessageOrBuilder {
  }
  /**
   * Protobuf type {@code RRUserInfo}
   */
  public static final class RRUserInfo extends
      GeneratedMessage
      implements RRUserInfoOrBuilder {
    // Use RRUserInfo.newBuilder() to construct.
    private RRUserInfo(final GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RRUserInfo(final boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final RRUserInfo defaultInstance;
    public static RRUserInfo getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public final RRUserInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return unknownFields;
    }
    private RRUserInfo(
        final CodedInputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      final UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          final int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (final InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (final IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return UserInfo.internal_static_RRUserInfo_descriptor;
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

    private void initFields() {
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected final java.lang.Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static RRUserInfo parseFrom(
        final ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RRUserInfo parseFrom(
        final ByteString data,
        final ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RRUserInfo parseFrom(final byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RRUserInfo parseFrom(
        final byte[] data,
        final ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RRUserInfo parseFrom(final InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RRUserInfo parseFrom(
        final InputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RRUserInfo parseDelimitedFrom(final InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RRUserInfo parseDelimitedFrom(
        final InputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RRUserInfo parseFrom(
        final CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RRUserInfo parseFrom(
        final CodedInputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public final Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(final RRUserInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public final Builder toBuilder() { return newBuilder(this); }

    @Override
    protected final Builder newBuilderForType(
        final BuilderParent parent) {
      final Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code RRUserInfo}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements RRUserInfoOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return UserInfo.internal_static_RRUserInfo_descriptor;
      }

      @Override
      protected final FieldAccessorTable
          internalGetFieldAccessorTable() {
        return UserInfo.internal_static_RRUserInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                RRUserInfo.class, Builder.class);
      }

      // Construct using com.miteto.proto.domain.UserInfo.RRUserInfo.newBuilder()
      private Builder() {
      }

      private Builder(
          final BuilderParent parent) {
        super(parent);
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public final Builder clear() {
        super.clear();
        return this;
      }

      @Override
      public final Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public final Descriptors.Descriptor
          getDescriptorForType() {
        return UserInfo.internal_static_RRUserInfo_descriptor;
      }

      @Override
      public final RRUserInfo getDefaultInstanceForType() {
        return RRUserInfo.getDefaultInstance();
      }

      @Override
      public final RRUserInfo build() {
        final RRUserInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public final RRUserInfo buildPartial() {
        final RRUserInfo result = new RRUserInfo(this);
        onBuilt();
        return result;
      }

      @Override
      public final Builder mergeFrom(final Message other) {
        if (other instanceof RRUserInfo) {
          return mergeFrom((RRUserInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public final Builder mergeFrom(final RRUserInfo other) {
        if (other == RRUserInfo.getDefaultInstance()) return this;
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public final Builder mergeFrom(
          final CodedInputStream input,
          final ExtensionRegistryLite extensionRegistry)
          throws IOException {
        RRUserInfo parsedMessage = null;
        try {
          parsedMessage = RRUserInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (final InvalidProtocolBufferException e) {
          parsedMessage = (RRUserInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RRUserInfo)
    }

    static {
      defaultInstance = new RRUserInfo(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RRUserInfo)
  }

  private static Descriptors.Descriptor
    internal_static_RRUserInfo_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_RRUserInfo_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    final java.lang.String[] descriptorData = {
      "\n\020RRUserInfo.proto\"\014\n\nRRUserInfoB!\n\025com.rrmj.proto.domainB\010UserInfo"
    };
    final Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        @Override
        public ExtensionRegistry assignDescriptors(
            final Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_RRUserInfo_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_RRUserInfo_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_RRUserInfo_descriptor,
              new java.lang.String[] { });
          return null;
        }
      };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
