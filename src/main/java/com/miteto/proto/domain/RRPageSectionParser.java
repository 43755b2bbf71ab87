/*
 * Reads an RRPageSection from a coded protobuf stream by handing the stream and extension registry
 * straight to the message's parsing constructor.
 */
package com.miteto.proto.domain;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of RRPageSection (PageSection.RRPageSection.PARSER).
 */
final class RRPageSectionParser extends AbstractParser<PageSection.RRPageSection> {
  @Override
  public PageSection.RRPageSection parsePartialFrom(
      final CodedInputStream input,
      final ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The result is not checked for required fields; AbstractParser's parseFrom methods do that
    // afterwards.
    return new PageSection.RRPageSection(input, extensionRegistry);
  }
}
