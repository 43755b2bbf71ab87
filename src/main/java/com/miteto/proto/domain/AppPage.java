/*
 * Declares the field-less protobuf message RRAppPage on top of EmptyMessage. The message class
 * adds a singleton default instance, a parser that reads a stream into a new message, and a
 * builder whose buildPartial wraps the builder's unknown fields. Its descriptor is built once,
 * while AppPage's static fields initialize, from a serialized file descriptor passed to
 * EmptyMessage.buildDescriptor. The field accessor table lists no fields.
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
 * 一次浏览里的一个页面（RRAppPage.proto）
 */
public final class AppPage {
  private AppPage() {}
  public interface RRAppPageOrBuilder extends MessageOrBuilder {
  }
  /**
   * Protobuf type {@code RRAppPage}
   */
  public static final class RRAppPage extends
      EmptyMessage<RRAppPage, RRAppPage.Builder>
      implements RRAppPageOrBuilder {
    // Use RRAppPage.newBuilder() to construct.
    private RRAppPage(final GeneratedMessage.Builder<?> builder) {
      // EmptyMessage takes the builder's unknown fields, the only state this message has.
      super(builder);
    }
    private RRAppPage() {}
    private RRAppPage(
        final CodedInputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      super(input, extensionRegistry);
    }

    /**
     * Built with no unknown fields; EmptyBuilder.mergeFrom skips it by identity.
     */
    private static final RRAppPage defaultInstance = new RRAppPage();
    public static RRAppPage getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public final RRAppPage getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    protected final FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the table to the message and builder classes on
      // first use.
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
        // Each parse makes a new message whose every field read lands in the unknown set, since
        // none is declared.
        return new RRAppPage(input, extensionRegistry);
      }
    };

    @Override
    public final Parser<RRAppPage> getParserForType() {
      return PARSER;
    }

    public static Builder newBuilder() { return new Builder(null); }
    public static Builder newBuilder(final RRAppPage prototype) {
      // Copies the prototype's unknown fields into a standalone builder with no parent.
      return newBuilder().mergeFrom(prototype);
    }

    @Override
    protected final Builder newBuilderForType(
        final BuilderParent parent) {
      return new Builder(parent);
    }
    /**
     * Protobuf type {@code RRAppPage}
     */
    public static final class Builder extends
        EmptyMessage.EmptyBuilder<RRAppPage, Builder>
       implements RRAppPageOrBuilder {
      private Builder(
          final BuilderParent parent) {
        super(parent);
      }

      @Override
      public final RRAppPage getDefaultInstanceForType() {
        return RRAppPage.getDefaultInstance();
      }

      @Override
      public final RRAppPage buildPartial() {
        // The new message copies the builder's unknown fields through EmptyMessage's builder
        // constructor.
        final RRAppPage result = new RRAppPage(this);
        onBuilt();
        return result;
      }
    }
  }

  private static final Descriptors.Descriptor
    internal_static_RRAppPage_descriptor = EmptyMessage.buildDescriptor(
      "\n\017RRAppPage.proto\"\013\n\tRRAppPageB \n\025com.rrmj.proto.domainB\007AppPage");
  private static final
    GeneratedMessage.FieldAccessorTable
      internal_static_RRAppPage_fieldAccessorTable = new
        GeneratedMessage.FieldAccessorTable(
          internal_static_RRAppPage_descriptor,
          new java.lang.String[] { });

  public static Descriptors.FileDescriptor
      getDescriptor() {
    // The file that owns the RRAppPage descriptor.
    return internal_static_RRAppPage_descriptor.getFile();
  }
}
