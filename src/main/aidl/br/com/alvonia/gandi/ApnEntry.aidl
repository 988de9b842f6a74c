package br.com.alvonia.gandi;

parcelable ApnEntry;
