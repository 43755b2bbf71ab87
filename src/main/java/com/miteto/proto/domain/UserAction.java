/*
 * Defines an immutable protocol buffer message, RRUserAction, holding an action type, a timestamp,
 * an anchor id, an optional parameter string and a list of page sections, along with its mutable
 * Builder and binary parser. Bytes enter through the parseFrom methods, which hand a
 * CodedInputStream to PARSER and then to the stream constructor; that constructor reads tagged
 * fields into private fields and sets presence bits in a bitmask. A Builder collects values
 * through setters and merges, and buildPartial copies them into a new message, sharing the
 * sections list copy-on-write. Serialization reads the same bitmask and writes fields in
 * field-number order. The static block at the end must run before reflection on either class
 * works, because it fills in the descriptor and the accessor table that both classes return.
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
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class with no instances; it only groups the message types and the file-level descriptor
 * state.
 */
public final class UserAction {

    private UserAction() {
    }

    /**
     * Read-only view shared by the built message and its Builder, so code can inspect either one
     * the same way. Each has-method reports whether a field was set or parsed, which the plain
     * getter cannot show because unset fields return defaults.
     */
    public interface RRUserActionOrBuilder
            extends MessageOrBuilder {

        // required .RRActionType actionType = 1;
        boolean hasActionType();

        /**
         * Returns RR_LAUNCH when the field is unset, matching the defaults in initFields and in
         * the Builder.
         */
        ActionType.RRActionType getActionType();

        // required int64 timestamp = 2;
        boolean hasTimestamp();

        long getTimestamp();

        // required string anchorId = 3;
        boolean hasAnchorId();

        /**
         * Returns the empty string when unset; the paired Bytes getter gives the same value as
         * UTF-8 bytes.
         */
        String getAnchorId();

        ByteString
        getAnchorIdBytes();

        // optional string actionParam = 4;
        boolean hasActionParam();

        String getActionParam();

        ByteString
        getActionParamBytes();

        // repeated .RRPageSection sections = 5;
        List<PageSection.RRPageSection>
        getSectionsList();

        /**
         * The index must be in 0..getSectionsCount()-1; the backing lists throw
         * IndexOutOfBoundsException otherwise.
         */
        PageSection.RRPageSection getSections(int index);

        int getSectionsCount();

        List<? extends PageSection.RRPageSectionOrBuilder>
        getSectionsOrBuilderList();

        PageSection.RRPageSectionOrBuilder getSectionsOrBuilder(
                int index);
    }

    /**
     * Fields are assigned only by the constructors and by Builder.buildPartial, apart from the
     * lazy string caches in the getters and the two memo fields, so a built instance does not
     * change in any observable way.
     */
    public static final class RRUserAction extends
            GeneratedMessage
            implements RRUserActionOrBuilder {

        /**
         * Holds fields this class does not recognise, including action-type numbers missing from
         * RRActionType, so that writeTo can emit them again.
         */
        private final UnknownFieldSet unknownFields;
        /**
         * Builds messages directly through the stream constructor without checking required
         * fields; the inherited AbstractParser parseFrom methods do perform that check and throw
         * when actionType, timestamp or anchorId is missing.
         */
        public static Parser<RRUserAction> PARSER = new AbstractParser<RRUserAction>() {
            public RRUserAction parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RRUserAction(input, extensionRegistry);
            }
        };
        // repeated .RRPageSection sections = 5;
        public static final int SECTIONS_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        /**
         * Shared all-defaults instance, created in the static block; mergeFrom compares against it
         * by identity to skip work.
         */
        private static final RRUserAction defaultInstance;
        /**
         * Presence bits: 0x01 actionType, 0x02 timestamp, 0x04 anchorId, 0x08 actionParam. A built
         * message uses only these four bits.
         */
        private int bitField0_;
        // required .RRActionType actionType = 1;
        public static final int ACTIONTYPE_FIELD_NUMBER = 1;
        private ActionType.RRActionType actionType_;
        // required int64 timestamp = 2;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private long timestamp_;
        // required string anchorId = 3;
        public static final int ANCHORID_FIELD_NUMBER = 3;
        /**
         * Holds either a String or a ByteString; the getters convert between the two on demand and
         * cache the result here.
         */
        private java.lang.Object anchorId_;
        // optional string actionParam = 4;
        public static final int ACTIONPARAM_FIELD_NUMBER = 4;
        private java.lang.Object actionParam_;
        /**
         * Unmodifiable once construction finishes: the empty list, a wrapped parsed list, or the
         * list a Builder handed over.
         */
        private List<PageSection.RRPageSection> sections_;
        /**
         * Tri-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached wire size, -1 until getSerializedSize first runs; the cache stays valid because
         * the fields do not change after construction.
         */
        private int memoizedSerializedSize = -1;

        static {
            // The noInit constructor skips field setup, so initFields must run next for the
            // defaults to be in place.
            defaultInstance = new RRUserAction(true);
            defaultInstance.initFields();
        }

        /**
         * Used by Builder.buildPartial, which then assigns every field directly.
         */
        private RRUserAction(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Only used for the default instance; its unknown-field set starts empty.
         */
        private RRUserAction(
                boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Each tag is (fieldNumber << 3) | wireType, so 8 is field 1 as a varint, 16 is field 2 as
         * a varint, and 26, 34 and 42 are fields 3, 4 and 5 as length-delimited data. When a
         * scalar field appears twice, the later value overwrites the earlier one, while each
         * occurrence of field 5 appends one section.
         */
        private RRUserAction(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults come first, so any field absent from the input reads as its default value.
            initFields();
            // Bit 0x10 here means sections_ has been replaced by an ArrayList owned by this parse:
            // the first section allocates the list and later sections reuse it.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Java takes the default branch only when no case label matches, so
                        // placing it before the numbered cases changes nothing. Unrecognised tags
                        // are kept in unknownFields, and parseUnknownField returns false on an
                        // end-group tag, which also stops reading.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            int rawValue = input.readEnum();
                            ActionType.RRActionType value = ActionType.RRActionType.valueOf(rawValue);
                            // A number that RRActionType does not define is not dropped. It is
                            // kept as unknown field 1 and the presence bit stays clear, so
                            // hasActionType is false, actionType_ keeps RR_LAUNCH and
                            // isInitialized reports false.
                            if (value == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            } else {
                                bitField0_ |= 0x00000001;
                                actionType_ = value;
                            }
                            break;
                        }
                        case 16: {
                            // Setting the bit before the read means a truncated varint still marks
                            // the field as present in the unfinished message.
                            bitField0_ |= 0x00000002;
                            timestamp_ = input.readInt64();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            // Stored raw as a ByteString; UTF-8 decoding waits until getAnchorId
                            // is called.
                            anchorId_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            actionParam_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                sections_ = new ArrayList<PageSection.RRPageSection>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes with the section parser.
                            sections_.add(input.readMessage(PageSection.RRPageSection.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this partly filled message lets Builder.mergeFrom keep the fields read
                // before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rethrown as the protobuf exception type, carrying the
                // same unfinished message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even an unfinished message never exposes a
                // mutable sections list and always has its unknown fields set.
                if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    sections_ = Collections.unmodifiableList(sections_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return UserAction.internal_static_RRUserAction_descriptor;
        }

        public static RRUserAction getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload delegates to PARSER with the same
         * arguments.
         */
        public static RRUserAction parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RRUserAction parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RRUserAction parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RRUserAction parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RRUserAction parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RRUserAction parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can be read one after another from one stream.
         */
        public static RRUserAction parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RRUserAction parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RRUserAction parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RRUserAction parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The builder starts with the set fields of prototype; later builder changes leave
         * prototype untouched.
         */
        public static Builder newBuilder(
                RRUserAction prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Used when this message sits inside another builder; the parent is notified of changes
         * made through the returned builder.
         */
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        public RRUserAction
        getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * ensureFieldAccessorsInitialized binds the reflective accessors to this class and to
         * Builder on first use; it depends on the static block having assigned the table.
         */
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return UserAction.internal_static_RRUserAction_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RRUserAction.class, Builder.class);
        }

        public Parser<RRUserAction> getParserForType() {
            return PARSER;
        }

        public boolean hasActionType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public ActionType.RRActionType getActionType() {
            return actionType_;
        }

        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public long getTimestamp() {
            return timestamp_;
        }

        public boolean hasAnchorId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Decodes the stored bytes on the first call. The decoded String replaces the bytes only
         * when they are valid UTF-8, so invalid input keeps its original bytes for writeTo and is
         * decoded again on every call. Example: the bytes 61 62 63 decode to "abc", which is
         * cached.
         */
        public String getAnchorId() {
            java.lang.Object ref = anchorId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    anchorId_ = s;
                }
                return s;
            }
        }

        public ByteString
        getAnchorIdBytes() {
            // Reverse cache: a String value is encoded once and the ByteString is stored, so
            // repeated serialization does not re-encode it.
            java.lang.Object ref = anchorId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                anchorId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasActionParam() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Uses the same lazy decoding as getAnchorId, applied to actionParam_.
         */
        public String getActionParam() {
            java.lang.Object ref = actionParam_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    actionParam_ = s;
                }
                return s;
            }
        }

        public ByteString
        getActionParamBytes() {
            java.lang.Object ref = actionParam_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                actionParam_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Returns the unmodifiable list itself, so callers cannot change the message through it.
         */
        public List<PageSection.RRPageSection> getSectionsList() {
            return sections_;
        }

        public List<? extends PageSection.RRPageSectionOrBuilder>
        getSectionsOrBuilderList() {
            return sections_;
        }

        public int getSectionsCount() {
            return sections_.size();
        }

        public PageSection.RRPageSection getSections(int index) {
            return sections_.get(index);
        }

        public PageSection.RRPageSectionOrBuilder getSectionsOrBuilder(
                int index) {
            return sections_.get(index);
        }

        /**
         * Sets the values that unset fields report: RR_LAUNCH, 0, two empty strings and an empty
         * sections list.
         */
        private void initFields() {
            actionType_ = ActionType.RRActionType.RR_LAUNCH;
            timestamp_ = 0L;
            anchorId_ = "";
            actionParam_ = "";
            sections_ = Collections.emptyList();
        }

        /**
         * Checks the three required fields, then each section in turn; actionParam is optional and
         * is not checked. The answer is memoized, which holds because the message cannot change.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasActionType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTimestamp()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAnchorId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // A single section missing its own required fields makes the whole message
            // uninitialized.
            for (int i = 0; i < getSectionsCount(); i++) {
                if (!getSections(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in field-number order, each one only when its presence bit is set, and
         * unknown fields last, so unknown data in a parsed message is written back out.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size memo of this message and of its sections before writing, so the
            // length prefixes of nested sections come from cached sizes.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Writes the enum's wire number, not its ordinal.
                output.writeEnum(1, actionType_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, timestamp_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Uses the bytes form, which also caches the encoded value in anchorId_.
                output.writeBytes(3, getAnchorIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getActionParamBytes());
            }
            // Sections have no presence bit; an empty list writes nothing.
            for (int i = 0; i < sections_.size(); i++) {
                output.writeMessage(5, sections_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Adds up tag size plus payload size for each present field. Example: actionType with a
         * number below 128 takes 2 bytes, timestamp 1 takes 2 bytes and anchorId "abc" takes 5
         * (tag, length and three bytes), so a message with only these fields is 9 bytes, plus any
         * sections and unknown fields.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeEnumSize(1, actionType_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt64Size(2, timestamp_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getAnchorIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getActionParamBytes());
            }
            for (int i = 0; i < sections_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(5, sections_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization goes through the object the superclass returns, not through the
         * fields of this class.
         */
        protected java.lang.Object
        writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Its bitField0_ uses the same four presence bits plus 0x10, which marks sections_ as a
         * private ArrayList that this builder may change in place. While sectionsBuilder_ is
         * non-null it holds the sections and sections_ is null, so every sections method first
         * checks which form is active.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements RRUserActionOrBuilder {
            private int bitField0_;
            // required .RRActionType actionType = 1;
            private ActionType.RRActionType actionType_ = ActionType.RRActionType.RR_LAUNCH;
            // required int64 timestamp = 2;
            private long timestamp_;
            // required string anchorId = 3;
            private java.lang.Object anchorId_ = "";
            // optional string actionParam = 4;
            private java.lang.Object actionParam_ = "";
            /**
             * Starts as the shared empty list; ensureSectionsIsMutable copies it before the first
             * change.
             */
            private List<PageSection.RRPageSection> sections_ =
                    Collections.emptyList();
            /**
             * Created lazily by getSectionsFieldBuilder, only when nested section builders are
             * requested or alwaysUseFieldBuilders is set.
             */
            private RepeatedFieldBuilder<
                    PageSection.RRPageSection, PageSection.RRPageSection.Builder, PageSection.RRPageSectionOrBuilder> sectionsBuilder_;

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return UserAction.internal_static_RRUserAction_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return UserAction.internal_static_RRUserAction_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                RRUserAction.class, Builder.class);
            }

            /**
             * When the library-wide alwaysUseFieldBuilders flag is set, this switches sections to
             * the field-builder form at once.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getSectionsFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field to its default and clears its presence bit; a cleared field is
             * not written and fails the required-field check.
             */
            public Builder clear() {
                super.clear();
                actionType_ = ActionType.RRActionType.RR_LAUNCH;
                bitField0_ = (bitField0_ & ~0x00000001);
                timestamp_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                anchorId_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                actionParam_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                // Empties whichever form is active; a field builder stays in place.
                if (sectionsBuilder_ == null) {
                    sections_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    sectionsBuilder_.clear();
                }
                return this;
            }

            /**
             * Copies through buildPartial, so missing required fields do not block cloning.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return UserAction.internal_static_RRUserAction_descriptor;
            }

            public RRUserAction getDefaultInstanceForType() {
                return RRUserAction.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when actionType, timestamp or anchorId is unset
             * or any section is incomplete; buildPartial skips this check.
             */
            public RRUserAction build() {
                RRUserAction result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied whether or not their field is set, but only the four presence bits
             * carry over; bit 0x10 belongs to the builder and never reaches the message.
             */
            public RRUserAction buildPartial() {
                RRUserAction result = new RRUserAction(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.actionType_ = actionType_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.timestamp_ = timestamp_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.anchorId_ = anchorId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.actionParam_ = actionParam_;
                // Freezes the list and gives up ownership, so message and builder share one
                // unmodifiable list; the next change to the builder copies it through
                // ensureSectionsIsMutable instead of altering the built message.
                if (sectionsBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                        sections_ = Collections.unmodifiableList(sections_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.sections_ = sections_;
                } else {
                    result.sections_ = sectionsBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Falls back to the reflective merge in the superclass when other is a different
             * Message type.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof RRUserAction) {
                    return mergeFrom((RRUserAction) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Fields set in other overwrite ours, fields unset in other leave ours unchanged, and
             * other's sections are appended after ours. Example: if ours has timestamp 5 and one
             * section and other has timestamp 9 and two sections, the result has timestamp 9 and
             * three sections.
             */
            public Builder mergeFrom(RRUserAction other) {
                // Merging the default instance would change nothing, so it returns at once.
                if (other == RRUserAction.getDefaultInstance()) return this;
                if (other.hasActionType()) {
                    setActionType(other.getActionType());
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasAnchorId()) {
                    // Copies the stored form, String or ByteString, without decoding it.
                    bitField0_ |= 0x00000004;
                    anchorId_ = other.anchorId_;
                    onChanged();
                }
                if (other.hasActionParam()) {
                    bitField0_ |= 0x00000008;
                    actionParam_ = other.actionParam_;
                    onChanged();
                }
                if (sectionsBuilder_ == null) {
                    if (!other.sections_.isEmpty()) {
                        // With no sections of our own, other's unmodifiable list is taken as is
                        // and the ownership bit is cleared, so the next change copies it first.
                        if (sections_.isEmpty()) {
                            sections_ = other.sections_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensureSectionsIsMutable();
                            sections_.addAll(other.sections_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.sections_.isEmpty()) {
                        // An empty field builder is discarded and the plain list taken as in the
                        // branch above; a field builder is recreated only when
                        // alwaysUseFieldBuilders is set.
                        if (sectionsBuilder_.isEmpty()) {
                            sectionsBuilder_.dispose();
                            sectionsBuilder_ = null;
                            sections_ = other.sections_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            sectionsBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getSectionsFieldBuilder() : null;
                        } else {
                            sectionsBuilder_.addAllMessages(other.sections_);
                        }
                    }
                }
                // Other's unknown fields are merged into this builder's set rather than replacing
                // it.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Makes the same checks as the message's isInitialized but recomputes them on every
             * call, since the builder can change.
             */
            public final boolean isInitialized() {
                if (!hasActionType()) {

                    return false;
                }
                if (!hasTimestamp()) {

                    return false;
                }
                if (!hasAnchorId()) {

                    return false;
                }
                for (int i = 0; i < getSectionsCount(); i++) {
                    if (!getSections(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses a whole message and merges it in. On a parse failure the finally block still
             * merges the fields read before the error and the exception is then rethrown, so the
             * builder can hold partial data afterwards.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RRUserAction parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RRUserAction) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasActionType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public ActionType.RRActionType getActionType() {
                return actionType_;
            }

            /**
             * Null throws NullPointerException; any enum constant is accepted.
             */
            public Builder setActionType(ActionType.RRActionType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                actionType_ = value;
                onChanged();
                return this;
            }

            public Builder clearActionType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                actionType_ = ActionType.RRActionType.RR_LAUNCH;
                onChanged();
                return this;
            }

            public boolean hasTimestamp() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public long getTimestamp() {
                return timestamp_;
            }

            /**
             * Any long is accepted; setting 0 still sets the presence bit, so the field is written
             * and counts toward the required check.
             */
            public Builder setTimestamp(long value) {
                bitField0_ |= 0x00000002;
                timestamp_ = value;
                onChanged();
                return this;
            }

            public Builder clearTimestamp() {
                bitField0_ = (bitField0_ & ~0x00000002);
                timestamp_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasAnchorId() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * Unlike the message's getter, this caches the decoded String even when the bytes are
             * not valid UTF-8.
             */
            public String getAnchorId() {
                java.lang.Object ref = anchorId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    anchorId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getAnchorIdBytes() {
                java.lang.Object ref = anchorId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    anchorId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setAnchorId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                anchorId_ = value;
                onChanged();
                return this;
            }

            /**
             * The default instance's anchorId is the empty string.
             */
            public Builder clearAnchorId() {
                bitField0_ = (bitField0_ & ~0x00000004);
                anchorId_ = getDefaultInstance().getAnchorId();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes as given, with no UTF-8 check; decoding happens only in
             * getAnchorId.
             */
            public Builder setAnchorIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                anchorId_ = value;
                onChanged();
                return this;
            }

            public boolean hasActionParam() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public String getActionParam() {
                java.lang.Object ref = actionParam_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    actionParam_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getActionParamBytes() {
                java.lang.Object ref = actionParam_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    actionParam_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setActionParam(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                actionParam_ = value;
                onChanged();
                return this;
            }

            public Builder clearActionParam() {
                bitField0_ = (bitField0_ & ~0x00000008);
                actionParam_ = getDefaultInstance().getActionParam();
                onChanged();
                return this;
            }

            public Builder setActionParamBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                actionParam_ = value;
                onChanged();
                return this;
            }

            /**
             * Copy-on-write: while bit 0x10 is clear, sections_ may be the shared empty list or a
             * list shared with a built or merged message, so it is copied into a new ArrayList
             * before the first change.
             */
            private void ensureSectionsIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    sections_ = new ArrayList<PageSection.RRPageSection>(sections_);
                    bitField0_ |= 0x00000010;
                }
            }

            /**
             * The plain list is wrapped unmodifiable so that changes go through the add, set and
             * remove methods.
             */
            public List<PageSection.RRPageSection> getSectionsList() {
                if (sectionsBuilder_ == null) {
                    return Collections.unmodifiableList(sections_);
                } else {
                    return sectionsBuilder_.getMessageList();
                }
            }

            public int getSectionsCount() {
                if (sectionsBuilder_ == null) {
                    return sections_.size();
                } else {
                    return sectionsBuilder_.getCount();
                }
            }

            public PageSection.RRPageSection getSections(int index) {
                if (sectionsBuilder_ == null) {
                    return sections_.get(index);
                } else {
                    return sectionsBuilder_.getMessage(index);
                }
            }

            public Builder setSections(
                    int index, PageSection.RRPageSection value) {
                if (sectionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSectionsIsMutable();
                    sections_.set(index, value);
                    onChanged();
                } else {
                    sectionsBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * builderForValue.build() throws when that section lacks its required fields.
             */
            public Builder setSections(
                    int index, PageSection.RRPageSection.Builder builderForValue) {
                if (sectionsBuilder_ == null) {
                    ensureSectionsIsMutable();
                    sections_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    sectionsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addSections(PageSection.RRPageSection value) {
                if (sectionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSectionsIsMutable();
                    sections_.add(value);
                    onChanged();
                } else {
                    sectionsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addSections(
                    int index, PageSection.RRPageSection value) {
                if (sectionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSectionsIsMutable();
                    sections_.add(index, value);
                    onChanged();
                } else {
                    sectionsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addSections(
                    PageSection.RRPageSection.Builder builderForValue) {
                if (sectionsBuilder_ == null) {
                    ensureSectionsIsMutable();
                    sections_.add(builderForValue.build());
                    onChanged();
                } else {
                    sectionsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addSections(
                    int index, PageSection.RRPageSection.Builder builderForValue) {
                if (sectionsBuilder_ == null) {
                    ensureSectionsIsMutable();
                    sections_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    sectionsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * In list form the values are added to the builder-owned copy through the superclass
             * addAll helper.
             */
            public Builder addAllSections(
                    Iterable<? extends PageSection.RRPageSection> values) {
                if (sectionsBuilder_ == null) {
                    ensureSectionsIsMutable();
                    super.addAll(values, sections_);
                    onChanged();
                } else {
                    sectionsBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * In list form this drops the old list and the ownership bit; a field builder, when
             * present, stays active.
             */
            public Builder clearSections() {
                if (sectionsBuilder_ == null) {
                    sections_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                    onChanged();
                } else {
                    sectionsBuilder_.clear();
                }
                return this;
            }

            /**
             * An index outside the current list throws IndexOutOfBoundsException in either form.
             */
            public Builder removeSections(int index) {
                if (sectionsBuilder_ == null) {
                    ensureSectionsIsMutable();
                    sections_.remove(index);
                    onChanged();
                } else {
                    sectionsBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Switches sections to the field-builder form if it is not already active, so edits
             * through the returned nested builder show up in this builder.
             */
            public PageSection.RRPageSection.Builder getSectionsBuilder(
                    int index) {
                return getSectionsFieldBuilder().getBuilder(index);
            }

            public PageSection.RRPageSectionOrBuilder getSectionsOrBuilder(
                    int index) {
                if (sectionsBuilder_ == null) {
                    return sections_.get(index);
                } else {
                    return sectionsBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends PageSection.RRPageSectionOrBuilder>
            getSectionsOrBuilderList() {
                if (sectionsBuilder_ != null) {
                    return sectionsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(sections_);
                }
            }

            /**
             * Appends a section that starts from the section default instance and returns its
             * builder for filling in.
             */
            public PageSection.RRPageSection.Builder addSectionsBuilder() {
                return getSectionsFieldBuilder().addBuilder(
                        PageSection.RRPageSection.getDefaultInstance());
            }

            public PageSection.RRPageSection.Builder addSectionsBuilder(
                    int index) {
                return getSectionsFieldBuilder().addBuilder(
                        index, PageSection.RRPageSection.getDefaultInstance());
            }

            public List<PageSection.RRPageSection.Builder>
            getSectionsBuilderList() {
                return getSectionsFieldBuilder().getBuilderList();
            }

            /**
             * Hands sections_ to a new RepeatedFieldBuilder along with whether this builder owns
             * it (bit 0x10), so the field builder knows whether it must copy before changing it.
             * sections_ is then set to null.
             */
            private RepeatedFieldBuilder<
                    PageSection.RRPageSection, PageSection.RRPageSection.Builder, PageSection.RRPageSectionOrBuilder>
            getSectionsFieldBuilder() {
                if (sectionsBuilder_ == null) {
                    sectionsBuilder_ = new RepeatedFieldBuilder<
                            PageSection.RRPageSection, PageSection.RRPageSection.Builder, PageSection.RRPageSectionOrBuilder>(
                            sections_,
                            ((bitField0_ & 0x00000010) == 0x00000010),
                            getParentForChildren(),
                            isClean());
                    sections_ = null;
                }
                return sectionsBuilder_;
            }

            // @@protoc_insertion_point(builder_scope:RRUserAction)
        }

    }

    /**
     * Static descriptor state set by the assigner in the static block below; null until that block
     * has run.
     */
    static Descriptors.Descriptor
            internal_static_RRUserAction_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_RRUserAction_fieldAccessorTable;
    static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized schema descriptor read by internalBuildGeneratedFileFrom; it must agree with
        // the field numbers and wire types this class reads and writes.
        String[] descriptorData = {
                "\n\022RRUserAction.proto\032\022RRActionType.proto" +
                        "\032\023RRPageSection.proto\"\215\001\n\014RRUserAction\022!\n" +
                        "\nactionType\030\001 \002(\0162\r.RRActionType\022\021\n\ttime" +
                        "stamp\030\002 \002(\003\022\020\n\010anchorId\030\003 \002(\t\022\023\n\013action" +
                        "Param\030\004 \001(\t\022 \n\010sections\030\005 \003(\0132\016.RRPageSe" +
                        "ctionB#\n\025com.rrmj.proto.domainB\nUserActi" +
                        "on"
        };
        // Runs once the file descriptor is built: it publishes the descriptor, takes the first
        // message type as RRUserAction and builds the accessor table.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        internal_static_RRUserAction_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        // Each name is matched to accessor methods such as getActionType and
                        // hasTimestamp, and the list must follow the field order in the
                        // descriptor.
                        internal_static_RRUserAction_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_RRUserAction_descriptor,
                                new String[]{"ActionType", "Timestamp", "AnchorId", "ActionParam", "Sections",});
                        return null;
                    }
                };
        // The ActionType and PageSection descriptors are passed as dependencies, which makes those
        // classes initialize first.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                ActionType.getDescriptor(),
                                PageSection.getDescriptor(),
                        }, assigner);
    }

    /**
     * The body is empty, so nothing is added to registry.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
}
