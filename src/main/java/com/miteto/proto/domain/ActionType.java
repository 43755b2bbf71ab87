/*
 * Holds a protobuf enum of action types together with the file descriptor that describes it. A
 * static initializer parses the serialized descriptor and, through the assigner callback, stores
 * it in a static field. Every descriptor lookup in the enum reads that field, so those lookups
 * rely on the class having been initialized. The enum maps wire numbers to constants both by a
 * switch and by descriptor index, and it exposes the switch to the protobuf runtime through an
 * EnumLiteMap.
 */
package com.miteto.proto.domain;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class ActionType {
    /**
     * This stays null until the static initializer's assigner sets it, and nothing else writes it.
     */
    static Descriptors.FileDescriptor descriptor;

    public enum RRActionType
            implements ProtocolMessageEnum {
        RR_LAUNCH(0, 0),
        RR_EXIT(1, 1),
        RR_BACKGROUD(2, 2),
        RR_ACTIVE(3, 3),
        RR_PAGE_INIT(4, 4),
        RR_PAGE_REFRESH(5, 5),
        RR_CLICK(6, 6),
        RR_SCROLL(7, 7);

        public static final int RR_ACTIVE_VALUE = 3;
        public static final int RR_BACKGROUD_VALUE = 2;
        public static final int RR_CLICK_VALUE = 6;
        public static final int RR_EXIT_VALUE = 1;
        public static final int RR_LAUNCH_VALUE = 0;
        public static final int RR_PAGE_INIT_VALUE = 4;
        public static final int RR_PAGE_REFRESH_VALUE = 5;
        public static final int RR_SCROLL_VALUE = 7;
        private static Internal.EnumLiteMap<RRActionType> internalValueMap = new Internal.EnumLiteMap<RRActionType>() {
            public final ActionType.RRActionType findValueByNumber(int number) {
                return ActionType.RRActionType.valueOf(number);
            }
        };
        /**
         * The array is cached once because values() returns a fresh copy on each call. Its order
         * is declaration order, which must match the descriptor indexes.
         */
        private static final RRActionType[] VALUES = values();
        /**
         * index is the position among the descriptor's values and value is the wire number. Here
         * both run from 0 to 7 and are equal.
         */
        private final int index;
        private final int value;

        /**
         * Unknown numbers return null through the leading default. Case 7 has no return, so it
         * leaves the switch and reaches the final return: valueOf(7) gives RR_SCROLL, while
         * valueOf(8) gives null.
         */
        public static RRActionType valueOf(int number) {
            switch (number) {
                default:
                    return null;
                case 0:
                    return RR_LAUNCH;
                case 1:
                    return RR_EXIT;
                case 2:
                    return RR_BACKGROUD;
                case 3:
                    return RR_ACTIVE;
                case 4:
                    return RR_PAGE_INIT;
                case 5:
                    return RR_PAGE_REFRESH;
                case 6:
                    return RR_CLICK;
                case 7:
            }
            return RR_SCROLL;
        }

        public static Internal.EnumLiteMap<RRActionType> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) ActionType.getDescriptor().getEnumTypes().get(0);
        }

        public static RRActionType valueOf(Descriptors.EnumValueDescriptor descriptor) {
            // This identity check against the enum's own descriptor rejects a value from another
            // enum before VALUES is indexed.
            if (descriptor.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            return VALUES[descriptor.getIndex()];
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public final int getNumber() {
            return this.value;
        }

        private RRActionType(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }

    private ActionType() {
    }

    /**
     * The body is empty, so the registry is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    // builds the file descriptor from its serialized proto definition
    static {
        String[] descriptorData = {"\n\022RRActionType.proto*\217\001\n\fRRActionType\022\r\n\tRR_LAUNCH\020\000\022\013\n\007RR_EXIT\020\001\022\020\n\fRR_BACKGROUD\020\002\022\r\n\tRR_ACTIVE\020\003\022\020\n\fRR_PAGE_INIT\020\004\022\023\n\017RR_PAGE_REFRESH\020\005\022\f\n\bRR_CLICK\020\006\022\r\n\tRR_SCROLL\020\007B#\n\025com.rrmj.proto.domainB\nActionType"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor) {
                ActionType.descriptor = descriptor;
                // Returning null tells the runtime that no extension registry is needed to finish
                // building the descriptor.
                return null;
            }
        };
        // The dependency array is empty, so the built descriptor imports no other files.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }
}
