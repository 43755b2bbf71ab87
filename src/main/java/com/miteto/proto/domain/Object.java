/*
 * Defines the RRObject protobuf message on top of EmptyMessage, with its Builder, its PARSER and
 * its reflection descriptor. The outer class builds a descriptor from an encoded string and wraps
 * it in a field accessor table holding no field names. The message reaches that table through
 * internalGetFieldAccessorTable. Messages come from PARSER reading a coded stream, or from
 * Builder.buildPartial. One default instance serves both the message and its builder.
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
 * 页面上的一个对象（RRObject.proto）
 */
public final class Object {
  /**
   * Never instantiated; the class only groups the nested types and the static descriptor fields.
   */
  private Object() {}
  public interface RRObjectOrBuilder extends MessageOrBuilder {
  }
  /**
   * Protobuf type {@code RRObject}
   */
  public static final class RRObject extends
      EmptyMessage<RRObject, RRObject.Builder>
      implements RRObjectOrBuilder {
    // Use RRObject.newBuilder() to construct.
    private RRObject(final GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private RRObject() {}
    private RRObject(
        final CodedInputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      super(input, extensionRegistry);
    }

    /**
     * Both getDefaultInstance and the Builder's getDefaultInstanceForType return this object, so
     * the two share one empty message.
     */
    private static final RRObject defaultInstance = new RRObject();
    public static RRObject getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public final RRObject getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    protected final FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the table to these two classes by reflection on its
      // first call and returns the same table afterwards.
      return Object.internal_static_RRObject_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RRObject.class, Builder.class);
    }

    public static Parser<RRObject> PARSER =
        new AbstractParser<RRObject>() {
      @Override
      public RRObject parsePartialFrom(
          final CodedInputStream input,
          final ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // A partial parse: the AbstractParser parseFrom methods that call this one check required
        // fields afterwards.
        return new RRObject(input, extensionRegistry);
      }
    };

    @Override
    public final Parser<RRObject> getParserForType() {
      return PARSER;
    }

    public static Builder newBuilder() { return new Builder(null); }
    public static Builder newBuilder(final RRObject prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    @Override
    protected final Builder newBuilderForType(
        final BuilderParent parent) {
      return new Builder(parent);
    }
    /**
     * Protobuf type {@code RRObject}
     */
    public static final class Builder extends
        EmptyMessage.EmptyBuilder<RRObject, Builder>
       implements RRObjectOrBuilder {
      private Builder(
          final BuilderParent parent) {
        super(parent);
      }

      @Override
      public final RRObject getDefaultInstanceForType() {
        return RRObject.getDefaultInstance();
      }

      @Override
      public final RRObject buildPartial() {
        final RRObject result = new RRObject(this);
        onBuilt();
        return result;
      }
    }
  }

  /**
   * Declared above the accessor table because static fields initialise in source order; if the two
   * were swapped, the table would receive a null descriptor.
   */
  private static final Descriptors.Descriptor
    internal_static_RRObject_descriptor = EmptyMessage.buildDescriptor(
      "\n\016RRObject.proto\"\n\n\010RRObjectB\037\n\025com.rrmj.proto.domainB\006Object");
  private static final
    GeneratedMessage.FieldAccessorTable
      internal_static_RRObject_fieldAccessorTable = new
        GeneratedMessage.FieldAccessorTable(
          internal_static_RRObject_descriptor,
          new java.lang.String[] { });

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return internal_static_RRObject_descriptor.getFile();
  }
}
