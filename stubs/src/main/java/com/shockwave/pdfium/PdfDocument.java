package com.shockwave.pdfium;

import org.apache.pdfbox.pdmodel.PDDocumentInformation;

import java.util.List;

/** Stand-in for PDFium's document types, which PDFView fills from PDFBox: metadata and outline. */
public class PdfDocument {

    public static class Meta {
        private final PDDocumentInformation info;

        /**
         * Unlike PdfiumAndroid, where native code fills in the document metadata, this stub keeps
         * the given PDFBox information object and reads each field from it on every getter call.
         */
        public Meta(PDDocumentInformation info) {
            this.info = info;
        }

        public String getTitle() { return info.getTitle(); }
        public String getAuthor() { return info.getAuthor(); }
        public String getSubject() { return info.getSubject(); }
        public String getKeywords() { return info.getKeywords(); }
        public String getCreator() { return info.getCreator(); }
        public String getProducer() { return info.getProducer(); }
        public String getCreationDate() { return info.getCustomMetadataValue("CreationDate"); }
        public String getModDate() { return info.getCustomMetadataValue("ModDate"); }
    }

    public static class Bookmark {
        private final String title;
        private final long pageIdx;
        private final List<Bookmark> children;

        public Bookmark(String title, long pageIdx, List<Bookmark> children) {
            this.title = title;
            this.pageIdx = pageIdx;
            this.children = children;
        }

        public String getTitle() { return title; }
        public long getPageIdx() { return pageIdx; }
        public boolean hasChildren() { return !children.isEmpty(); }
        public List<Bookmark> getChildren() { return children; }
    }
}
