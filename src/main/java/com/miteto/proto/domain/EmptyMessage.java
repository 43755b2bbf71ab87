/*
 * Base for protobuf messages that declare no fields. Every tag read from the wire goes into the
 * unknown field set, and writing or sizing the message just writes or measures that set.
 * Subclasses supply the default instance, parser, accessor table and builder factory. The shared
 * builder merges by copying unknown fields, and it parses by running the subclass parser and
 * merging the result, even a partial one.
 */
package com.miteto.proto.domain;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * 没有字段的消息（RRAppPage、RRObject、RRUserInfo）共用的部分：只带未知字段；
 * 各消息只留自己的类型、描述符、默认实例和解析器
 */
abstract class EmptyMessage<M extends EmptyMessage<M, B>, B extends EmptyMessage.EmptyBuilder<M, B>>
    extends GeneratedMessage {
  private static final long serialVersionUID = 0L;

  EmptyMessage(final GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used for default instances, which carry an empty unknown set.
   */
  EmptyMessage() { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return unknownFields;
  }
  EmptyMessage(
      final CodedInputStream input,
      final ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    final UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop.
        final int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField returns false on an end-group tag, which also ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (final InvalidProtocolBufferException e) {
      // The exception carries this partly read message, which EmptyBuilder.mergeFrom takes back
      // with getUnfinishedMessage.
      throw e.setUnfinishedMessage(this);
    } catch (final IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure as well, so the unfinished message holds the fields read up to the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  public abstract M getDefaultInstanceForType();

  @Override
  public abstract Parser<M> getParserForType();

  @Override
  protected abstract FieldAccessorTable internalGetFieldAccessorTable();

  @Override
  protected abstract B newBuilderForType(BuilderParent parent);

  @Override
  public final boolean isInitialized() {
    // There are no required fields, so build never throws for an uninitialized message.
    return true;
  }

  @Override
  public final void writeTo(final CodedOutputStream output)
                      throws IOException {
    // Memoizes the size before writing, as protobuf writers expect.
    getSerializedSize();
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; the message is immutable, so the cached size stays valid. Example:
   * one unknown varint field 5 = 1 gives 2 bytes, a tag byte 40 and a value byte.
   */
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

  @Override
  public final B newBuilderForType() { return newBuilderForType((BuilderParent) null); }
  @SuppressWarnings("unchecked")
  @Override
  public final B toBuilder() { return newBuilderForType().mergeFrom((M) this); }

  /** 建出只有一条无字段消息的 .proto 文件，交回这条消息的描述符 */
  static Descriptors.Descriptor buildDescriptor(final String descriptorData) {
    // A one-slot array lets the anonymous callback hand the built file descriptor back out.
    final Descriptors.FileDescriptor[] file = new Descriptors.FileDescriptor[1];
    // No dependencies are given, and returning null from assignDescriptors registers no
    // extensions.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(new String[] { descriptorData },
        new Descriptors.FileDescriptor[] {
        }, new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(
              final Descriptors.FileDescriptor root) {
            file[0] = root;
            return null;
          }
        });
    // Takes the file's first message type, so the serialized file must declare that message first.
    return file[0].getMessageTypes().get(0);
  }

  abstract static class EmptyBuilder<M extends EmptyMessage<M, B>, B extends EmptyBuilder<M, B>>
      extends GeneratedMessage.Builder<B> {
    EmptyBuilder(final BuilderParent parent) {
      super(parent);
    }

    @Override
    public abstract M getDefaultInstanceForType();

    @Override
    public abstract M buildPartial();

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
      // The builder borrows the message's accessor table through the default instance.
      return getDefaultInstanceForType().internalGetFieldAccessorTable();
    }

    @Override
    public final B clone() {
      // Clones by building the current state and merging it into a new builder.
      return getDefaultInstanceForType().newBuilderForType().mergeFrom(buildPartial());
    }

    @Override
    public final M build() {
      final M result = buildPartial();
      // Never true, since isInitialized always returns true.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final B mergeFrom(final Message other) {
      // The same message class takes the unknown-field merge below; any other message goes through
      // the generic merge.
      if (getDefaultInstanceForType().getClass().isInstance(other)) {
        return mergeFrom((M) other);
      } else {
        super.mergeFrom(other);
        return (B) this;
      }
    }

    @SuppressWarnings("unchecked")
    public final B mergeFrom(final M other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == getDefaultInstanceForType()) return (B) this;
      this.mergeUnknownFields(other.getUnknownFields());
      return (B) this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final B mergeFrom(
        final CodedInputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws IOException {
      M parsedMessage = null;
      try {
        parsedMessage = getDefaultInstanceForType().getParserForType().parsePartialFrom(input, extensionRegistry);
      } catch (final InvalidProtocolBufferException e) {
        // On failure the partly parsed message is still merged in the finally block before the
        // exception propagates.
        parsedMessage = (M) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return (B) this;
    }
  }
}
