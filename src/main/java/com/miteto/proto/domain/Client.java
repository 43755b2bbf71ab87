/*
 * Defines the RRClient message, with five required string fields, together with its Builder and
 * the read-only RRClientOrBuilder interface, on top of the protobuf runtime. The static
 * initializer builds the file descriptor from serialized data. ClientDescriptorAssigner then
 * stores the descriptor and field-accessor table in static fields, which RRClient and Builder read
 * for reflection. Bytes enter through PARSER, whose parsing constructor reads tagged fields and
 * sets one presence bit per field in bitField0_. Builder gathers values through setters or merges,
 * and buildPartial copies them with their bits into a new RRClient. Each string is held as either
 * a String or a ByteString, converted lazily by its getters, and written only when its bit is set.
 */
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

/**
 * Holder for the descriptor data and the nested message types; it has no instance state, so the
 * private constructor below keeps it from being instantiated.
 */
public final class Client
{
    private Client()
    {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry)
    {
    }

    /**
     * Returns the file descriptor that ClientDescriptorAssigner stored during the static
     * initializer, so it is set before any caller can reach this method.
     */
    public static Descriptors.FileDescriptor getDescriptor()
    {
        return descriptor;
    }

    /**
     * Assigned only from ClientDescriptorAssigner.assignDescriptors, while the static block below
     * runs.
     */
    static Descriptors.FileDescriptor descriptor;

    static
    {
        // Serialized file descriptor split across concatenated literals and parsed as-is; the
        // field numbers in it have to stay in step with the tags handled by the parsing
        // constructor and with the accessor names listed in ClientDescriptorAssigner.
        String descriptorData[] =
        { "\n\016RRClient.proto\"o\n\010RRClient\022\020\n\010platfo" +
                "rm\030\001 \002(\t\022\021\n\tosVersion\030\002 \002(\t\022\022\n\nclientT" +
                "ype\030\003 \002(\t\022\025\n\rclientVersion\030\004 \002(\t\022\023\n\013dev" +
                "iceModel\030\005 \002(\tB\037\n\025com.rrmj.proto.domain" +
                "B\006Client" };
        Descriptors.FileDescriptor.InternalDescriptorAssigner
                assigner = new ClientDescriptorAssigner();
        // Parses the data, links it against the empty dependency array and then calls
        // assigner.assignDescriptors with the built root, so the static descriptor fields are
        // filled when this initializer finishes.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]
                        {},
                assigner);
    }

    /**
     * Message with five required string fields; after construction its values and presence bits
     * are not changed, only the lazy String/ByteString caches and the memoized results.
     */
    public static final class RRClient extends
            GeneratedMessage
            implements
            RRClientOrBuilder
    {
        /**
         * Used by Builder.buildPartial, which copies the field values and bits in afterwards; only
         * the builder's unknown fields are taken here.
         */
        private RRClient(GeneratedMessage.Builder<?> builder)
        {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only to create defaultInstance, and leaves the string fields null until the static
         * block runs initFields on it.
         */
        private RRClient(boolean noInit)
        {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * All five values are "" and no presence bit is set, so isInitialized is false for it; it
         * is the shortcut in Builder.mergeFrom(RRClient) and the source of defaults in the clear
         * methods.
         */
        private static final RRClient defaultInstance;

        public static RRClient getDefaultInstance()
        {
            return defaultInstance;
        }

        public RRClient getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        /**
         * Fields whose numbers are not among the five known ones, kept so writeTo emits them again
         * after the known fields.
         */
        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields()
        {
            return this.unknownFields;
        }

        /**
         * Reads tag/value pairs until the input ends or parseUnknownField reports an end-group
         * tag; a field seen twice keeps its last value.
         */
        private RRClient(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            // Runs before reading so that any field missing from the input reads as "" with its
            // presence bit clear.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try
            {
                boolean done = false;
                while (!done)
                {
                    // A tag is the field number shifted left three bits OR'd with the wire type,
                    // and readTag returns 0 at end of input; for example field 1 with
                    // length-delimited type 2 gives 1<<3|2 = 10, and field 5 gives 5<<3|2 = 42.
                    int tag = input.readTag();
                    // Case order has no effect on dispatch, so the default branch placed first
                    // still only handles tags not listed below.
                    switch (tag)
                    {
                        case 0:
                            done = true;
                            break;
                        default:
                        {
                            // Stores the unrecognized field in unknownFields; a false result means
                            // an end-group tag was read, which ends this message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag))
                            {
                                done = true;
                            }
                            break;
                        }
                        case 10:
                        {
                            // Raw bytes are stored and decoding to UTF-8 is deferred to
                            // getPlatform; the bit is set even when the string is empty, so
                            // presence differs from emptiness.
                            bitField0_ |= 0x00000001;
                            platform_ = input.readBytes();
                            break;
                        }
                        case 18:
                        {
                            bitField0_ |= 0x00000002;
                            osVersion_ = input.readBytes();
                            break;
                        }
                        case 26:
                        {
                            bitField0_ |= 0x00000004;
                            clientType_ = input.readBytes();
                            break;
                        }
                        case 34:
                        {
                            bitField0_ |= 0x00000008;
                            clientVersion_ = input.readBytes();
                            break;
                        }
                        case 42:
                        {
                            bitField0_ |= 0x00000010;
                            deviceModel_ = input.readBytes();
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e)
            {
                // Attaches this partly filled message so Builder.mergeFrom(CodedInputStream) can
                // still merge whatever was read before the error.
                throw e.setUnfinishedMessage(this);
            }
            catch (java.io.IOException e)
            {
                // Any other I/O failure is rethrown as InvalidProtocolBufferException carrying the
                // partial message, so callers handle one exception type.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            }
            finally
            {
                // Runs on success and on failure, so even an unfinished message carries the
                // unknown fields read up to that point.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor()
        {
            return Client.internal_static_RRClient_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable()
        {
            // Resolves the reflective accessors on first use, finding the has/get/set methods of
            // RRClient and Builder through the names that ClientDescriptorAssigner passed to the
            // table.
            return Client.internal_static_RRClient_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RRClient.class, Builder.class);
        }

        /**
         * Every static parseFrom and parseDelimitedFrom variant delegates here; parsePartialFrom
         * skips the required-field check, while AbstractParser's parseFrom methods throw if
         * isInitialized is false afterwards.
         */
        public static Parser<RRClient> PARSER =
                new AbstractParser<RRClient>()
                {
                    public RRClient parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException
                    {
                        return new RRClient(input, extensionRegistry);
                    }
                };

        public Parser<RRClient> getParserForType()
        {
            return PARSER;
        }

        /**
         * Presence bits, one per field: 0x01 platform, 0x02 osVersion, 0x04 clientType, 0x08
         * clientVersion, 0x10 deviceModel; a message with only platform and deviceModel present
         * holds 0x11.
         */
        private int bitField0_;
        // required string platform = 1;
        public static final int PLATFORM_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString; the getters below convert between the two and
         * cache the result in this field.
         */
        private java.lang.Object platform_;

        public boolean
        hasPlatform()
        {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes stored bytes and caches the String only when they are valid UTF-8, so invalid
         * input keeps its original bytes for getPlatformBytes and is decoded again on each call.
         */
        public String
        getPlatform()
        {
            java.lang.Object ref = platform_;
            if (ref instanceof String)
            {
                return (String) ref;
            }
            else
            {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                {
                    platform_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a cached String once and replaces it with the ByteString, so writeTo and
         * getSerializedSize reuse the same bytes; a later getPlatform decodes again.
         */
        public ByteString
                getPlatformBytes()
        {
            java.lang.Object ref = platform_;
            if (ref instanceof String)
            {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                platform_ = b;
                return b;
            }
            else
            {
                return (ByteString) ref;
            }
        }

        // required string osVersion = 2;
        public static final int OSVERSION_FIELD_NUMBER = 2;
        /**
         * Same String/ByteString scheme as platform_, with presence bit 0x02.
         */
        private java.lang.Object osVersion_;

        public boolean
        hasOsVersion()
        {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Same decode-and-cache rule as getPlatform: the String is cached only for valid UTF-8.
         */
        public String
        getOsVersion()
        {
            java.lang.Object ref = osVersion_;
            if (ref instanceof String)
            {
                return (String) ref;
            }
            else
            {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                {
                    osVersion_ = s;
                }
                return s;
            }
        }

        public ByteString
                getOsVersionBytes()
        {
            java.lang.Object ref = osVersion_;
            if (ref instanceof String)
            {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                osVersion_ = b;
                return b;
            }
            else
            {
                return (ByteString) ref;
            }
        }

        // required string clientType = 3;
        public static final int CLIENTTYPE_FIELD_NUMBER = 3;
        /**
         * Same String/ByteString scheme as platform_, with presence bit 0x04.
         */
        private java.lang.Object clientType_;

        public boolean
        hasClientType()
        {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String
        getClientType()
        {
            java.lang.Object ref = clientType_;
            if (ref instanceof String)
            {
                return (String) ref;
            }
            else
            {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                {
                    clientType_ = s;
                }
                return s;
            }
        }

        public ByteString
                getClientTypeBytes()
        {
            java.lang.Object ref = clientType_;
            if (ref instanceof String)
            {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                clientType_ = b;
                return b;
            }
            else
            {
                return (ByteString) ref;
            }
        }

        // required string clientVersion = 4;
        public static final int CLIENTVERSION_FIELD_NUMBER = 4;
        /**
         * Same String/ByteString scheme as platform_, with presence bit 0x08.
         */
        private java.lang.Object clientVersion_;

        public boolean
        hasClientVersion()
        {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public String
        getClientVersion()
        {
            java.lang.Object ref = clientVersion_;
            if (ref instanceof String)
            {
                return (String) ref;
            }
            else
            {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                {
                    clientVersion_ = s;
                }
                return s;
            }
        }

        public ByteString
                getClientVersionBytes()
        {
            java.lang.Object ref = clientVersion_;
            if (ref instanceof String)
            {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                clientVersion_ = b;
                return b;
            }
            else
            {
                return (ByteString) ref;
            }
        }

        // required string deviceModel = 5;
        public static final int DEVICEMODEL_FIELD_NUMBER = 5;
        /**
         * Same String/ByteString scheme as platform_, with presence bit 0x10.
         */
        private java.lang.Object deviceModel_;

        public boolean
        hasDeviceModel()
        {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public String
        getDeviceModel()
        {
            java.lang.Object ref = deviceModel_;
            if (ref instanceof String)
            {
                return (String) ref;
            }
            else
            {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                {
                    deviceModel_ = s;
                }
                return s;
            }
        }

        public ByteString
                getDeviceModelBytes()
        {
            java.lang.Object ref = deviceModel_;
            if (ref instanceof String)
            {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceModel_ = b;
                return b;
            }
            else
            {
                return (ByteString) ref;
            }
        }

        /**
         * Gives every field the empty-string default; called by the parsing constructor and by the
         * static block that sets up defaultInstance.
         */
        private void initFields()
        {
            platform_ = "";
            osVersion_ = "";
            clientType_ = "";
            clientVersion_ = "";
            deviceModel_ = "";
        }

        /**
         * Caches isInitialized: -1 means not yet computed, 0 false, 1 true; the cache holds
         * because the presence bits do not change after construction.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
            { return isInitialized == 1; }

            // Stops at the first missing required field; all five must have their bits set for the
            // result to be true.
            if (!hasPlatform())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasOsVersion())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasClientType())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasClientVersion())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasDeviceModel())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(
                CodedOutputStream output)
                throws java.io.IOException
        {
            // Fills memoizedSerializedSize and, through the getXBytes calls, turns each present
            // String field into a cached ByteString before anything is written.
            getSerializedSize();
            // Fields are written in field-number order and only when their bit is set, so an
            // absent field is left out even though its value is "".
            if (((bitField0_ & 0x00000001) == 0x00000001))
            {
                output.writeBytes(1, getPlatformBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002))
            {
                output.writeBytes(2, getOsVersionBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004))
            {
                output.writeBytes(3, getClientTypeBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008))
            {
                output.writeBytes(4, getClientVersionBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010))
            {
                output.writeBytes(5, getDeviceModelBytes());
            }
            // Unknown fields follow the known ones, so fields this type does not define survive a
            // parse and write round trip.
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 means not yet computed; the cached value is reused by every later call.
         */
        private int memoizedSerializedSize = -1;

        @Override
        public final int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1) { return size; }

            size = 0;
            // computeBytesSize counts the tag, the varint length and the bytes, so a present
            // platform of three ASCII characters adds 1 + 1 + 3 = 5.
            if (((bitField0_ & 0x00000001) == 0x00000001))
            {
                size += CodedOutputStream
                        .computeBytesSize(1, getPlatformBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002))
            {
                size += CodedOutputStream
                        .computeBytesSize(2, getOsVersionBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004))
            {
                size += CodedOutputStream
                        .computeBytesSize(3, getClientTypeBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008))
            {
                size += CodedOutputStream
                        .computeBytesSize(4, getClientVersionBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010))
            {
                size += CodedOutputStream
                        .computeBytesSize(5, getDeviceModelBytes());
            }
            // Unknown fields count toward the total as well, matching what writeTo emits.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException
        {
            // Delegates to GeneratedMessage so Java serialization writes the message in its
            // protobuf byte form.
            return super.writeReplace();
        }

        /**
         * Throws InvalidProtocolBufferException when the bytes are malformed or any of the five
         * required fields is missing; the parseFrom overloads below differ only in their input
         * source and registry.
         */
        public static RRClient parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }

        public static RRClient parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RRClient parseFrom(byte[] data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }

        public static RRClient parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RRClient parseFrom(java.io.InputStream input)
                throws java.io.IOException
        {
            return PARSER.parseFrom(input);
        }

        public static RRClient parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream; returns null if the stream is already at its end.
         */
        public static RRClient parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException
        {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RRClient parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException
        {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RRClient parseFrom(
                CodedInputStream input)
                throws java.io.IOException
        {
            return PARSER.parseFrom(input);
        }

        public static RRClient parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }

        /**
         * Starts from an empty builder and merges only the fields present in the prototype, so its
         * bits carry over as well.
         */
        public static Builder newBuilder(
                RRClient prototype)
        {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Creates a builder attached to a parent builder, which is notified through onChanged
         * whenever this one changes.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent)
        {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of RRClient with the same bit layout in its own bitField0_; build
         * checks required fields, while buildPartial does not.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements
                RRClientOrBuilder
        {
            public static final Descriptors.Descriptor
            getDescriptor()
            {
                return Client.internal_static_RRClient_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable()
            {
                // Same lazily resolved accessor table as RRClient uses, shared by both classes.
                return Client.internal_static_RRClient_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                RRClient.class, Builder.class);
            }

            private Builder()
            {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent)
            {
                super(parent);
                maybeForceBuilderInitialization();
            }


            private void maybeForceBuilderInitialization()
            {
                if (GeneratedMessage.alwaysUseFieldBuilders)
                {
                }
            }

            private static Builder create()
            {
                Builder builder = new Builder();
                return builder;
            }

            /**
             * Resets the unknown fields through super.clear, then sets each value back to "" and
             * clears its presence bit, so the builder matches a new one.
             */
            @Override
            public Builder clear()
            {
                super.clear();
                platform_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                osVersion_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                clientType_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                clientVersion_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                deviceModel_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            @Override
            public Builder
            clone()
            {
                // Takes a snapshot with buildPartial, so missing required fields do not throw, and
                // merges it into a fresh builder that shares no state with this one.
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType()
            {
                return Client.internal_static_RRClient_descriptor;
            }

            public RRClient
            getDefaultInstanceForType()
            {
                return RRClient.getDefaultInstance();
            }

            @Override
            public RRClient build()
            {
                // Builds without checks first, then throws an UninitializedMessageException naming
                // the missing fields if any of the five bits is clear.
                RRClient result = buildPartial();
                if (!result.isInitialized())
                {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public RRClient
            buildPartial()
            {
                // Every value is copied whether or not its bit is set, so an absent field carries
                // its "" value; the bits are copied separately so presence is kept, and the
                // builder stays usable afterwards.
                RRClient result = new RRClient(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001))
                {
                    to_bitField0_ |= 0x00000001;
                }
                result.platform_ = platform_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002))
                {
                    to_bitField0_ |= 0x00000002;
                }
                result.osVersion_ = osVersion_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004))
                {
                    to_bitField0_ |= 0x00000004;
                }
                result.clientType_ = clientType_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008))
                {
                    to_bitField0_ |= 0x00000008;
                }
                result.clientVersion_ = clientVersion_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010))
                {
                    to_bitField0_ |= 0x00000010;
                }
                result.deviceModel_ = deviceModel_;
                result.bitField0_ = to_bitField0_;
                // Tells the GeneratedMessage.Builder base that a message was built from the
                // current state.
                onBuilt();
                return result;
            }

            @Override
            public Builder
                    mergeFrom(Message other)
            {
                // RRClient instances take the typed field-by-field path; any other message is
                // merged by reflection in the superclass, which rejects a message of another
                // descriptor type.
                if (other instanceof RRClient)
                {
                    return mergeFrom((RRClient) other);
                }
                else
                {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder
            mergeFrom(RRClient other)
            {
                // The default instance has no presence bits, so merging it would change nothing;
                // the identity check skips that work.
                if (other == RRClient.getDefaultInstance()) return this;
                if (other.hasPlatform())
                {
                    bitField0_ |= 0x00000001;
                    // Copies the stored object as-is, String or ByteString, without converting it;
                    // only fields present in other overwrite values here.
                    platform_ = other.platform_;
                    onChanged();
                }
                if (other.hasOsVersion())
                {
                    bitField0_ |= 0x00000002;
                    osVersion_ = other.osVersion_;
                    onChanged();
                }
                if (other.hasClientType())
                {
                    bitField0_ |= 0x00000004;
                    clientType_ = other.clientType_;
                    onChanged();
                }
                if (other.hasClientVersion())
                {
                    bitField0_ |= 0x00000008;
                    clientVersion_ = other.clientVersion_;
                    onChanged();
                }
                if (other.hasDeviceModel())
                {
                    bitField0_ |= 0x00000010;
                    deviceModel_ = other.deviceModel_;
                    onChanged();
                }
                // Unknown fields of other are merged into this builder's set instead of replacing
                // it.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized()
            {
                // Not memoized like RRClient.isInitialized, because the builder's bits can change
                // between calls.
                if (!hasPlatform())
                {

                    return false;
                }
                if (!hasOsVersion())
                {

                    return false;
                }
                if (!hasClientType())
                {

                    return false;
                }
                if (!hasClientVersion())
                {

                    return false;
                }
                if (!hasDeviceModel())
                {

                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException
            {
                RRClient parsedMessage = null;
                try
                {
                    // Parses a whole message first and merges it afterwards, so fields read from
                    // the stream overwrite current values field by field.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e)
                {
                    // Recovers the partly read message from the exception; the finally block
                    // merges it before the exception propagates, so the builder keeps the fields
                    // read before the error.
                    parsedMessage = (RRClient) e.getUnfinishedMessage();
                    throw e;
                }
                finally
                {
                    if (parsedMessage != null)
                    {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Same bit layout as RRClient.bitField0_, and buildPartial copies it into the result.
             */
            private int bitField0_;

            // required string platform = 1;
            private java.lang.Object platform_ = "";

            public boolean
            hasPlatform()
            {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Unlike RRClient.getPlatform, this caches the decoded String without checking that
             * the bytes were valid UTF-8.
             */
            public String
            getPlatform()
            {
                java.lang.Object ref = platform_;
                if (!(ref instanceof String))
                {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    platform_ = s;
                    return s;
                }
                else
                {
                    return (String) ref;
                }
            }

            public ByteString
                    getPlatformBytes()
            {
                java.lang.Object ref = platform_;
                if (ref instanceof String)
                {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    platform_ = b;
                    return b;
                }
                else
                {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null; any other value, "" included, is stored and marks the field present.
             */
            public Builder setPlatform(
                    String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                platform_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears the bit and restores the default instance's value, which is "" after
             * initFields.
             */
            public Builder clearPlatform()
            {
                bitField0_ = (bitField0_ & ~0x00000001);
                platform_ = getDefaultInstance().getPlatform();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes without checking UTF-8; they are decoded only when getPlatform is
             * called.
             */
            public Builder setPlatformBytes(
                    ByteString value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                platform_ = value;
                onChanged();
                return this;
            }

            // required string osVersion = 2;
            private java.lang.Object osVersion_ = "";

            public boolean
            hasOsVersion()
            {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String
            getOsVersion()
            {
                java.lang.Object ref = osVersion_;
                if (!(ref instanceof String))
                {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    osVersion_ = s;
                    return s;
                }
                else
                {
                    return (String) ref;
                }
            }

            public ByteString
                    getOsVersionBytes()
            {
                java.lang.Object ref = osVersion_;
                if (ref instanceof String)
                {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    osVersion_ = b;
                    return b;
                }
                else
                {
                    return (ByteString) ref;
                }
            }

            /**
             * Same null check and presence marking as setPlatform, on bit 0x02.
             */
            public Builder setOsVersion(
                    String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                osVersion_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x02 and restores the "" default, as clearPlatform does for its field.
             */
            public Builder clearOsVersion()
            {
                bitField0_ = (bitField0_ & ~0x00000002);
                osVersion_ = getDefaultInstance().getOsVersion();
                onChanged();
                return this;
            }

            /**
             * Stores raw bytes without checking UTF-8, as setPlatformBytes does.
             */
            public Builder setOsVersionBytes(
                    ByteString value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                osVersion_ = value;
                onChanged();
                return this;
            }

            // required string clientType = 3;
            private java.lang.Object clientType_ = "";

            public boolean
            hasClientType()
            {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public String
            getClientType()
            {
                java.lang.Object ref = clientType_;
                if (!(ref instanceof String))
                {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    clientType_ = s;
                    return s;
                }
                else
                {
                    return (String) ref;
                }
            }

            public ByteString
                    getClientTypeBytes()
            {
                java.lang.Object ref = clientType_;
                if (ref instanceof String)
                {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    clientType_ = b;
                    return b;
                }
                else
                {
                    return (ByteString) ref;
                }
            }

            /**
             * Same null check and presence marking as setPlatform, on bit 0x04.
             */
            public Builder setClientType(
                    String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                clientType_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x04 and restores the "" default from the default instance.
             */
            public Builder clearClientType()
            {
                bitField0_ = (bitField0_ & ~0x00000004);
                clientType_ = getDefaultInstance().getClientType();
                onChanged();
                return this;
            }

            /**
             * Stores raw bytes without checking UTF-8, as setPlatformBytes does.
             */
            public Builder setClientTypeBytes(
                    ByteString value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                clientType_ = value;
                onChanged();
                return this;
            }

            // required string clientVersion = 4;
            private java.lang.Object clientVersion_ = "";

            public boolean
            hasClientVersion()
            {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public String
            getClientVersion()
            {
                java.lang.Object ref = clientVersion_;
                if (!(ref instanceof String))
                {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    clientVersion_ = s;
                    return s;
                }
                else
                {
                    return (String) ref;
                }
            }

            public ByteString
                    getClientVersionBytes()
            {
                java.lang.Object ref = clientVersion_;
                if (ref instanceof String)
                {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    clientVersion_ = b;
                    return b;
                }
                else
                {
                    return (ByteString) ref;
                }
            }

            /**
             * Same null check and presence marking as setPlatform, on bit 0x08.
             */
            public Builder setClientVersion(
                    String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                clientVersion_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x08 and restores the "" default from the default instance.
             */
            public Builder clearClientVersion()
            {
                bitField0_ = (bitField0_ & ~0x00000008);
                clientVersion_ = getDefaultInstance().getClientVersion();
                onChanged();
                return this;
            }

            /**
             * Stores raw bytes without checking UTF-8, as setPlatformBytes does.
             */
            public Builder setClientVersionBytes(
                    ByteString value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                clientVersion_ = value;
                onChanged();
                return this;
            }

            // required string deviceModel = 5;
            private java.lang.Object deviceModel_ = "";

            public boolean
            hasDeviceModel()
            {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public String
            getDeviceModel()
            {
                java.lang.Object ref = deviceModel_;
                if (!(ref instanceof String))
                {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    deviceModel_ = s;
                    return s;
                }
                else
                {
                    return (String) ref;
                }
            }

            public ByteString
                    getDeviceModelBytes()
            {
                java.lang.Object ref = deviceModel_;
                if (ref instanceof String)
                {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    deviceModel_ = b;
                    return b;
                }
                else
                {
                    return (ByteString) ref;
                }
            }

            /**
             * Same null check and presence marking as setPlatform, on bit 0x10.
             */
            public Builder setDeviceModel(
                    String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                deviceModel_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x10 and restores the "" default from the default instance.
             */
            public Builder clearDeviceModel()
            {
                bitField0_ = (bitField0_ & ~0x00000010);
                deviceModel_ = getDefaultInstance().getDeviceModel();
                onChanged();
                return this;
            }

            /**
             * Stores raw bytes without checking UTF-8, as setPlatformBytes does.
             */
            public Builder setDeviceModelBytes(
                    ByteString value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                deviceModel_ = value;
                onChanged();
                return this;
            }
        }

        static
        {
            // Runs when RRClient is first initialized; the noInit constructor leaves the fields
            // null, so initFields has to follow it to give the default instance "" values.
            defaultInstance = new RRClient(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by RRClient and its Builder, so code that only reads fields can accept
     * either one.
     */
    public interface RRClientOrBuilder
            extends MessageOrBuilder
    {

        boolean hasPlatform();

        String getPlatform();

        ByteString
        getPlatformBytes();

        boolean hasOsVersion();

        String getOsVersion();

        ByteString
        getOsVersionBytes();

        boolean hasClientType();

        String getClientType();

        ByteString
        getClientTypeBytes();

        boolean hasClientVersion();

        String getClientVersion();

        ByteString
        getClientVersionBytes();

        boolean hasDeviceModel();

        String getDeviceModel();

        ByteString
        getDeviceModelBytes();
    }

    /**
     * Descriptor of RRClient, set by ClientDescriptorAssigner as the first message type of the
     * file descriptor.
     */
    static com.google.protobuf.Descriptors.Descriptor
            internal_static_RRClient_descriptor;
    /**
     * Reflection table built by ClientDescriptorAssigner; RRClient and Builder resolve its
     * accessors lazily through ensureFieldAccessorsInitialized.
     */
    static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_RRClient_fieldAccessorTable;
}
