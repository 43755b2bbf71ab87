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
 * 一次浏览里的一个页面（RRAppPage.proto）
 */
public final class AppPage {
  private AppPage() {}
  public static void registerAllExtensions(
      final ExtensionRegistry registry) {
  }
  public interface RRAppPageOrBuilder extends MessageOrBuilder {
  }
  /**
   * Protobuf type {@code RRAppPage}
   */
  public static final class RRAppPage extends
      GeneratedMessage
      implements RRAppPageOrBuilder {
    // Use RRAppPage.newBuilder() to construct.
    private RRAppPage(final GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RRAppPage(final boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final RRAppPage defaultInstance;
    public static RRAppPage getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public final RRAppPage getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return unknownFields;
    }
    private RRAppPage(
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
      return AppPage.internal_static_RRAppPage_descriptor;
    }

    @Override
    protected final FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AppPage.internal_static_RRAppPage_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RRAppPage.class, Builder.class);
    }

    public static Parser<RRAppPage> PARSER =
        new AbstractParser<RRAppPage>() {
      @Override
      public RRAppPage parsePartialFrom(
          final CodedInputStream input,
          final ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RRAppPage(input, extensionRegistry);
      }
    };

    @Override
    public final Parser<RRAppPage> getParserForType() {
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

    public static RRAppPage parseFrom(
        final ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RRAppPage parseFrom(
        final ByteString data,
        final ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RRAppPage parseFrom(final byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RRAppPage parseFrom(
        final byte[] data,
        final ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RRAppPage parseFrom(final InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RRAppPage parseFrom(
        final InputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RRAppPage parseDelimitedFrom(final InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RRAppPage parseDelimitedFrom(
        final InputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RRAppPage parseFrom(
        final CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RRAppPage parseFrom(
        final CodedInputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public final Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(final RRAppPage prototype) {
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
     * Protobuf type {@code RRAppPage}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements RRAppPageOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return AppPage.internal_static_RRAppPage_descriptor;
      }

      @Override
      protected final FieldAccessorTable
          internalGetFieldAccessorTable() {
        return AppPage.internal_static_RRAppPage_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                RRAppPage.class, Builder.class);
      }

      // Construct using com.miteto.proto.domain.AppPage.RRAppPage.newBuilder()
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
        return AppPage.internal_static_RRAppPage_descriptor;
      }

      @Override
      public final RRAppPage getDefaultInstanceForType() {
        return RRAppPage.getDefaultInstance();
      }

      @Override
      public final RRAppPage build() {
        final RRAppPage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public final RRAppPage buildPartial() {
        final RRAppPage result = new RRAppPage(this);
        onBuilt();
        return result;
      }

      @Override
      public final Builder mergeFrom(final Message other) {
        if (other instanceof RRAppPage) {
          return mergeFrom((RRAppPage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public final Builder mergeFrom(final RRAppPage other) {
        if (other == RRAppPage.getDefaultInstance()) return this;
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
        RRAppPage parsedMessage = null;
        try {
          parsedMessage = RRAppPage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (final InvalidProtocolBufferException e) {
          parsedMessage = (RRAppPage) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RRAppPage)
    }

    static {
      defaultInstance = new RRAppPage(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RRAppPage)
  }

  private static Descriptors.Descriptor
    internal_static_RRAppPage_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_RRAppPage_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    final java.lang.String[] descriptorData = {
      "\n\017RRAppPage.proto\"\013\n\tRRAppPageB \n\025com.rrmj.proto.domainB\007AppPage"
    };
    final Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        @Override
        public ExtensionRegistry assignDescriptors(
            final Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_RRAppPage_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_RRAppPage_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_RRAppPage_descriptor,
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
