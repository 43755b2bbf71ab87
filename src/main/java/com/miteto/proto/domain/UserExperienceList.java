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
import com.miteto.proto.domain.UserExperience.RRUserExperience;
import com.miteto.proto.domain.UserExperience.RRUserExperienceOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserExperienceList {
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    static com.google.protobuf.Descriptors.Descriptor internal_static_RRUserExperienceList_descriptor;
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_RRUserExperienceList_fieldAccessorTable;
    static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    private UserExperienceList() {
    }

    public interface RRUserExperienceListOrBuilder extends MessageOrBuilder {
        List<RRUserExperience> getUserExperiecesList();

        RRUserExperience getUserExperieces(int i);

        int getUserExperiecesCount();

        List<? extends RRUserExperienceOrBuilder> getUserExperiecesOrBuilderList();

        RRUserExperienceOrBuilder getUserExperiecesOrBuilder(int i);
    }

    static {
        // Serialized descriptor of RRUserExperienceList.proto
        String[] descriptorData = new String[1];
        descriptorData[0] = "\n\u001aRRUserExperienceList.proto\u001a\u0016RRUserExperience.proto\"A\n\u0014RRUserExperienceList\u0012)\n\u000euserExperieces\u0018\u0001 \u0003(\u000b2\u0011.RRUserExperienceB+\n\u0015com.rrmj.proto.domainB\u0012UserExperienceList";
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                UserExperienceList.descriptor = root;
                UserExperienceList.internal_static_RRUserExperienceList_descriptor = UserExperienceList.getDescriptor().getMessageTypes().get(0);
                UserExperienceList.internal_static_RRUserExperienceList_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(UserExperienceList.internal_static_RRUserExperienceList_descriptor, new String[]{"UserExperieces"});
                return null;
            }
        };
        Descriptors.FileDescriptor[] dependencies = new Descriptors.FileDescriptor[1];
        dependencies[0] = UserExperience.getDescriptor();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, dependencies, assigner);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class RRUserExperienceList extends GeneratedMessage implements RRUserExperienceListOrBuilder {
        public static final int USEREXPERIECES_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        public static Parser<RRUserExperienceList> PARSER = new AbstractParser<RRUserExperienceList>() {
            public final RRUserExperienceList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new RRUserExperienceList(input, extensionRegistry);
            }
        };
        private static final RRUserExperienceList defaultInstance = new RRUserExperienceList(true);

        static {
            RRUserExperienceList.defaultInstance.initFields();
        }

        private final UnknownFieldSet unknownFields;
        private List<RRUserExperience> userExperieces_;
        private int memoizedSerializedSize;
        private byte memoizedIsInitialized;

        private RRUserExperienceList(GeneratedMessage.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;

            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        private RRUserExperienceList(boolean noInit) {
            memoizedIsInitialized = -1;

            memoizedSerializedSize = -1;
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static RRUserExperienceList getDefaultInstance() {
            return defaultInstance;
        }

        public final RRUserExperienceList getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private RRUserExperienceList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            int mutableBitField0 = 0;
            memoizedIsInitialized = -1;

            memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            if ((mutableBitField0 & 1) != 1) {
                                userExperieces_ = new ArrayList();
                                mutableBitField0 |= 1;
                            }
                            userExperieces_.add(input.readMessage(RRUserExperience.PARSER, extensionRegistry));
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutableBitField0 & 1) == 1) {
                    userExperieces_ = Collections.unmodifiableList(userExperieces_);
                }
                unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return UserExperienceList.internal_static_RRUserExperienceList_descriptor;
        }

        protected final FieldAccessorTable internalGetFieldAccessorTable() {
            return UserExperienceList.internal_static_RRUserExperienceList_fieldAccessorTable.ensureFieldAccessorsInitialized(RRUserExperienceList.class, Builder.class);
        }

        public final Parser<RRUserExperienceList> getParserForType() {
            return PARSER;
        }

        public final List<RRUserExperience> getUserExperiecesList() {
            return userExperieces_;
        }

        public final List<? extends RRUserExperienceOrBuilder> getUserExperiecesOrBuilderList() {
            return userExperieces_;
        }

        public final int getUserExperiecesCount() {
            return userExperieces_.size();
        }

        public final RRUserExperience getUserExperieces(int index) {
            return userExperieces_.get(index);
        }

        public final RRUserExperienceOrBuilder getUserExperiecesOrBuilder(int index) {
            return userExperieces_.get(index);
        }

        private void initFields() {
            userExperieces_ = Collections.emptyList();
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == -1) {
                for (int i = 0; i < getUserExperiecesCount(); i++) {
                    if (!getUserExperieces(i).isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                }
                memoizedIsInitialized = 1;
                return true;
            }
            return isInitialized == 1;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (int i = 0; i < userExperieces_.size(); i++) {
                output.writeMessage(1, userExperieces_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < userExperieces_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, userExperieces_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        protected final java.lang.Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static RRUserExperienceList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RRUserExperienceList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RRUserExperienceList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RRUserExperienceList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RRUserExperienceList parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RRUserExperienceList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RRUserExperienceList parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RRUserExperienceList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RRUserExperienceList parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RRUserExperienceList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public final Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(RRUserExperienceList prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public final Builder toBuilder() {
            return newBuilder(this);
        }

        protected final Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements RRUserExperienceListOrBuilder {
            private int bitField0_;
            private List<RRUserExperience> userExperieces_ = Collections.emptyList();
            private RepeatedFieldBuilder<RRUserExperience, RRUserExperience.Builder, RRUserExperienceOrBuilder> userExperiecesBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return UserExperienceList.internal_static_RRUserExperienceList_descriptor;
            }

            protected final FieldAccessorTable internalGetFieldAccessorTable() {
                return UserExperienceList.internal_static_RRUserExperienceList_fieldAccessorTable.ensureFieldAccessorsInitialized(RRUserExperienceList.class, RRUserExperienceList.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (RRUserExperienceList.alwaysUseFieldBuilders) {
                    getUserExperiecesFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                if (userExperiecesBuilder_ == null) {
                    userExperieces_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & -2);
                } else {
                    userExperiecesBuilder_.clear();
                }
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return UserExperienceList.internal_static_RRUserExperienceList_descriptor;
            }

            public final RRUserExperienceList getDefaultInstanceForType() {
                return RRUserExperienceList.getDefaultInstance();
            }

            public final RRUserExperienceList build() {
                RRUserExperienceList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final RRUserExperienceList buildPartial() {
                RRUserExperienceList result = new RRUserExperienceList(this);
                if (userExperiecesBuilder_ == null) {
                    if ((bitField0_ & 1) == 1) {
                        userExperieces_ = Collections.unmodifiableList(userExperieces_);
                        bitField0_ = (bitField0_ & -2);
                    }
                    result.userExperieces_ = userExperieces_;
                } else {
                    result.userExperieces_ = userExperiecesBuilder_.build();
                }
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if ((other instanceof RRUserExperienceList)) {
                    return mergeFrom((RRUserExperienceList) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(RRUserExperienceList other) {
                if (other == getDefaultInstance()) {
                    return this;
                }
                if (userExperiecesBuilder_ == null) {
                    if (!other.userExperieces_.isEmpty()) {
                        if (userExperieces_.isEmpty()) {
                            userExperieces_ = other.userExperieces_;
                            bitField0_ = (bitField0_ & -2);
                        } else {
                            ensureUserExperiecesIsMutable();
                            userExperieces_.addAll(other.userExperieces_);
                        }
                        onChanged();
                    }
                } else if (!other.userExperieces_.isEmpty()) {
                    if (userExperiecesBuilder_.isEmpty()) {
                        userExperiecesBuilder_.dispose();
                        userExperiecesBuilder_ = null;
                        userExperieces_ = other.userExperieces_;
                        bitField0_ = (bitField0_ & -2);
                        userExperiecesBuilder_ = (alwaysUseFieldBuilders ? getUserExperiecesFieldBuilder() : null);
                    } else {
                        userExperiecesBuilder_.addAllMessages(other.userExperieces_);
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                for (int i = 0; i < getUserExperiecesCount(); i++) {
                    if (!getUserExperieces(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                RRUserExperienceList parsedMessage = null;
                try {
                    parsedMessage = RRUserExperienceList.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RRUserExperienceList) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureUserExperiecesIsMutable() {
                if ((bitField0_ & 1) != 1) {
                    userExperieces_ = new ArrayList(userExperieces_);
                    bitField0_ |= 1;
                }
            }

            public final List<RRUserExperience> getUserExperiecesList() {
                if (userExperiecesBuilder_ == null) {
                    return Collections.unmodifiableList(userExperieces_);
                }
                return userExperiecesBuilder_.getMessageList();
            }

            public final int getUserExperiecesCount() {
                if (userExperiecesBuilder_ == null) {
                    return userExperieces_.size();
                }
                return userExperiecesBuilder_.getCount();
            }

            public final RRUserExperience getUserExperieces(int index) {
                if (userExperiecesBuilder_ == null) {
                    return userExperieces_.get(index);
                }
                return userExperiecesBuilder_.getMessage(index);
            }

            public final Builder setUserExperieces(int index, RRUserExperience value) {
                if (userExperiecesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureUserExperiecesIsMutable();
                    userExperieces_.set(index, value);
                    onChanged();
                } else {
                    userExperiecesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public final Builder setUserExperieces(int index, RRUserExperience.Builder builderForValue) {
                if (userExperiecesBuilder_ == null) {
                    ensureUserExperiecesIsMutable();
                    userExperieces_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    userExperiecesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public final Builder addUserExperieces(RRUserExperience value) {
                if (userExperiecesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureUserExperiecesIsMutable();
                    userExperieces_.add(value);
                    onChanged();
                } else {
                    userExperiecesBuilder_.addMessage(value);
                }
                return this;
            }

            public final Builder addUserExperieces(int index, RRUserExperience value) {
                if (userExperiecesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureUserExperiecesIsMutable();
                    userExperieces_.add(index, value);
                    onChanged();
                } else {
                    userExperiecesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public final Builder addUserExperieces(RRUserExperience.Builder builderForValue) {
                if (userExperiecesBuilder_ == null) {
                    ensureUserExperiecesIsMutable();
                    userExperieces_.add(builderForValue.build());
                    onChanged();
                } else {
                    userExperiecesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public final Builder addUserExperieces(int index, RRUserExperience.Builder builderForValue) {
                if (userExperiecesBuilder_ == null) {
                    ensureUserExperiecesIsMutable();
                    userExperieces_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    userExperiecesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public final Builder addAllUserExperieces(Iterable<? extends RRUserExperience> values) {
                if (userExperiecesBuilder_ == null) {
                    ensureUserExperiecesIsMutable();
                    GeneratedMessage.Builder.addAll(values, userExperieces_);
                    onChanged();
                } else {
                    userExperiecesBuilder_.addAllMessages(values);
                }
                return this;
            }

            public final Builder clearUserExperieces() {
                if (userExperiecesBuilder_ == null) {
                    userExperieces_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & -2);
                    onChanged();
                } else {
                    userExperiecesBuilder_.clear();
                }
                return this;
            }

            public final Builder removeUserExperieces(int index) {
                if (userExperiecesBuilder_ == null) {
                    ensureUserExperiecesIsMutable();
                    userExperieces_.remove(index);
                    onChanged();
                } else {
                    userExperiecesBuilder_.remove(index);
                }
                return this;
            }

            public final RRUserExperience.Builder getUserExperiecesBuilder(int index) {
                return getUserExperiecesFieldBuilder().getBuilder(index);
            }

            public final RRUserExperienceOrBuilder getUserExperiecesOrBuilder(int index) {
                if (userExperiecesBuilder_ == null) {
                    return userExperieces_.get(index);
                }
                return userExperiecesBuilder_.getMessageOrBuilder(index);
            }

            public final List<? extends RRUserExperienceOrBuilder> getUserExperiecesOrBuilderList() {
                if (userExperiecesBuilder_ != null) {
                    return userExperiecesBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(userExperieces_);
            }

            public final RRUserExperience.Builder addUserExperiecesBuilder() {
                return getUserExperiecesFieldBuilder().addBuilder(RRUserExperience.getDefaultInstance());
            }

            public final RRUserExperience.Builder addUserExperiecesBuilder(int index) {
                return getUserExperiecesFieldBuilder().addBuilder(index, RRUserExperience.getDefaultInstance());
            }

            public final List<RRUserExperience.Builder> getUserExperiecesBuilderList() {
                return getUserExperiecesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<RRUserExperience, RRUserExperience.Builder, RRUserExperienceOrBuilder> getUserExperiecesFieldBuilder() {
                if (userExperiecesBuilder_ == null) {
                    userExperiecesBuilder_ = new RepeatedFieldBuilder(userExperieces_, (bitField0_ & 1) == 1, getParentForChildren(), isClean());
                    userExperieces_ = null;
                }
                return userExperiecesBuilder_;
            }
        }
    }
}
