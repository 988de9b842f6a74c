package br.com.alvonia.gandi;

/** Certificate binder of the T-line device service; the library only holds it. */
interface CertificateService {
}
