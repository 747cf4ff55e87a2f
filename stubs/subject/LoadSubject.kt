// Forwarding function: subject.LoadSubject() is RxJava's io.reactivex.subjects.PublishSubject<String>.
package subject

import io.reactivex.subjects.PublishSubject

fun LoadSubject(): PublishSubject<String> = PublishSubject.create()
